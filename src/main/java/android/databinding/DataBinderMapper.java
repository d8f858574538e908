/*
 * Maps layout resources to their binding classes for data binding. getLayoutId turns a root view
 * tag such as "layout/activity_main_0" into its layout resource id. getDataBinder then turns that
 * id and a root view into the matching binding object by calling that class's static bind.
 * convertBrIdToString turns a numeric binding-variable id back into its name. The lookups share no
 * mutable state, and any unknown tag, layout id or variable id gives 0 or null instead of an
 * exception.
 */
package android.databinding;

import android.view.View;

import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.databinding.ActivityCreditsBinding;
import evrovik.com.prayertimes.databinding.ActivityFavoriteDailyAyahsBinding;
import evrovik.com.prayertimes.databinding.ActivityMainBinding;
import evrovik.com.prayertimes.databinding.ActivityQiblaBinding;
import evrovik.com.prayertimes.databinding.ActivitySetupBinding;
import evrovik.com.prayertimes.databinding.ActivitySetupLocationBinding;
import evrovik.com.prayertimes.databinding.ActivityTextAsImageBinding;
import evrovik.com.prayertimes.databinding.ContentMainBinding;
import evrovik.com.prayertimes.databinding.ContentSetupBinding;
import evrovik.com.prayertimes.databinding.ContentSetupLocationBinding;
import evrovik.com.prayertimes.databinding.ContentTextAsImageBinding;
import evrovik.com.prayertimes.databinding.FragmentDailyAyahBinding;
import evrovik.com.prayertimes.databinding.FragmentPrayerTimesBinding;
import evrovik.com.prayertimes.databinding.FragmentQiblaBinding;
import evrovik.com.prayertimes.databinding.FragmentSetupLanguageBinding;
import evrovik.com.prayertimes.databinding.FragmentSetupLocationListBinding;
import evrovik.com.prayertimes.databinding.RowCreditsBinding;
import evrovik.com.prayertimes.databinding.WidgetPrayerTimesCountdownConfigureBinding;

class DataBinderMapper {
  /**
   * Holds variable names indexed by BR id: index 0 is "_all" and index 1 is "callbacks", matching
   * BR._all and BR.callbacks, so the array order and the BR values must stay in step.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[] {
      "_all"
      ,"callbacks"};
  }

  final static int TARGET_MIN_SDK = 16;

  public DataBinderMapper() {
  }

  /**
   * Picks the binding class by layout id and binds it to the given root view with the supplied
   * component. There is no default branch, so an unlisted id, such as the 0 that getLayoutId
   * returns for an unknown tag, leaves the result null and the caller gets null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    ViewDataBinding localizedBinding = null;
    switch(layoutId) {
      case R.layout.activity_credits:
        localizedBinding = ActivityCreditsBinding.bind(view, bindingComponent);
        break;
      case R.layout.activity_favorite_daily_ayahs:
        localizedBinding = ActivityFavoriteDailyAyahsBinding.bind(view, bindingComponent);
        break;
      case R.layout.activity_main:
        localizedBinding = ActivityMainBinding.bind(view, bindingComponent);
        break;
      case R.layout.activity_qibla:
        localizedBinding = ActivityQiblaBinding.bind(view, bindingComponent);
        break;
      case R.layout.activity_setup:
        localizedBinding = ActivitySetupBinding.bind(view, bindingComponent);
        break;
      case R.layout.activity_setup_location:
        localizedBinding = ActivitySetupLocationBinding.bind(view, bindingComponent);
        break;
      case R.layout.activity_text_as_image:
        localizedBinding = ActivityTextAsImageBinding.bind(view, bindingComponent);
        break;
      case R.layout.content_main:
        localizedBinding = ContentMainBinding.bind(view, bindingComponent);
        break;
      case R.layout.content_setup:
        localizedBinding = ContentSetupBinding.bind(view, bindingComponent);
        break;
      case R.layout.content_setup_location:
        localizedBinding = ContentSetupLocationBinding.bind(view, bindingComponent);
        break;
      case R.layout.content_text_as_image:
        localizedBinding = ContentTextAsImageBinding.bind(view, bindingComponent);
        break;
      case R.layout.fragment_daily_ayah:
        localizedBinding = FragmentDailyAyahBinding.bind(view, bindingComponent);
        break;
      case R.layout.fragment_prayer_times:
        localizedBinding = FragmentPrayerTimesBinding.bind(view, bindingComponent);
        break;
      case R.layout.fragment_qibla:
        localizedBinding = FragmentQiblaBinding.bind(view, bindingComponent);
        break;
      case R.layout.fragment_setup_language:
        localizedBinding = FragmentSetupLanguageBinding.bind(view, bindingComponent);
        break;
      case R.layout.fragment_setup_location_list:
        localizedBinding = FragmentSetupLocationListBinding.bind(view, bindingComponent);
        break;
      case R.layout.row_credits:
        localizedBinding = RowCreditsBinding.bind(view, bindingComponent);
        break;
      case R.layout.widget_prayer_times_countdown_configure:
        localizedBinding = WidgetPrayerTimesCountdownConfigureBinding.bind(view, bindingComponent);
        break;
    }
    return localizedBinding;
  }

  /**
   * Multi-root variant: returns null for every layout id and view array, so no binding is made
   * from several root views here.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Resolves a root view tag to a layout id in two steps: the switch on the hash narrows the tag
   * to one candidate, then equals confirms the exact text, because different strings can share a
   * hash. A null tag, a tag with a matching hash but different text, and any unlisted tag all
   * return 0.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // String.hashCode is defined by the language for a given string, so these constant case labels
    // match the same tags on every run.
    final int code = tag.hashCode();
    switch(code) {
      case -1951002557: {
        if(tag.equals("layout/content_setup_0")) {
          return R.layout.content_setup;
        }
        // A hash collision with a different string lands here and falls through to the final
        // return 0.
        break;
      }
      case -1910667360: {
        if(tag.equals("layout/fragment_daily_ayah_0")) {
          return R.layout.fragment_daily_ayah;
        }
        break;
      }
      case -1020196474: {
        if(tag.equals("layout/fragment_qibla_0")) {
          return R.layout.fragment_qibla;
        }
        break;
      }
      case 777167782: {
        if(tag.equals("layout/activity_text_as_image_0")) {
          return R.layout.activity_text_as_image;
        }
        break;
      }
      case 1754693094: {
        if(tag.equals("layout/content_text_as_image_0")) {
          return R.layout.content_text_as_image;
        }
        break;
      }
      case 1560922889: {
        if(tag.equals("layout/fragment_prayer_times_0")) {
          return R.layout.fragment_prayer_times;
        }
        break;
      }
      case 1406400003: {
        if(tag.equals("layout/activity_setup_0")) {
          return R.layout.activity_setup;
        }
        break;
      }
      case 731091765: {
        if(tag.equals("layout/content_main_0")) {
          return R.layout.content_main;
        }
        break;
      }
      case -270996667: {
        if(tag.equals("layout/activity_qibla_0")) {
          return R.layout.activity_qibla;
        }
        break;
      }
      case 1195276723: {
        if(tag.equals("layout/activity_setup_location_0")) {
          return R.layout.activity_setup_location;
        }
        break;
      }
      case 2046749600: {
        if(tag.equals("layout/activity_credits_0")) {
          return R.layout.activity_credits;
        }
        break;
      }
      case -228430987: {
        if(tag.equals("layout/fragment_setup_language_0")) {
          return R.layout.fragment_setup_language;
        }
        break;
      }
      case -2019545241: {
        if(tag.equals("layout/activity_favorite_daily_ayahs_0")) {
          return R.layout.activity_favorite_daily_ayahs;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case 1433790323: {
        if(tag.equals("layout/content_setup_location_0")) {
          return R.layout.content_setup_location;
        }
        break;
      }
      case 1633934209: {
        if(tag.equals("layout/row_credits_0")) {
          return R.layout.row_credits;
        }
        break;
      }
      case 1211803053: {
        if(tag.equals("layout/fragment_setup_location_list_0")) {
          return R.layout.fragment_setup_location_list;
        }
        break;
      }
      case 49312430: {
        if(tag.equals("layout/widget_prayer_times_countdown_configure_0")) {
          return R.layout.widget_prayer_times_countdown_configure;
        }
        break;
      }
    }
    return 0;
  }

  /**
   * Converts a BR id into its variable name; the bounds check makes negative or too-large ids
   * return null instead of throwing, so 1 gives "callbacks" while 2 or -1 gives null.
   */
  String convertBrIdToString(int localId) {
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }
}
