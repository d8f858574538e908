/*
 * Shows one randomly chosen ayah with its translation per day, fetched over the network, and lets
 * the user fetch another, mark it as a favourite, share it as an image or as text, and expand or
 * collapse the panel through the host activity. On view creation the fragment is injected and
 * `initialize` either reuses the ayah cached in preferences for today or calls `getAyah`. The
 * fetch then flows `getAyah` → `getAyahResponse` → `getAyahTranslation` →
 * `getAyahTranslationResponse`, which saves the result and draws it. `dailyAyahOpt` and
 * `dailyAyahFavMap` are the shared state read by resume, click, favourite and share handlers. Both
 * requests live in `disposable`, which is cleared when the view is destroyed.
 */
package evrovik.com.prayertimes.ui.dailyayah;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Random;

import javax.inject.Inject;

import evrovik.com.prayertimes.PrayerTimesApplication;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.analytics.MyTracker;
import evrovik.com.prayertimes.dailyayah.DailyAyah;
import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.databinding.FragmentDailyAyahBinding;
import evrovik.com.prayertimes.quran.Ayah;
import evrovik.com.prayertimes.quran.QuranJs;
import evrovik.com.prayertimes.quran.QuranService;
import evrovik.com.prayertimes.themes.ThemeManager;
import evrovik.com.prayertimes.ui.misc.Callbacks;
import evrovik.com.prayertimes.ui.share.TextAsImageActivity;
import evrovik.com.prayertimes.util.Connectivity;
import evrovik.com.prayertimes.util.DateUtil;

import org.json.JSONException;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_EXPAND;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_FAVORITE;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_NEW;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_SHARE;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.CATEGORY_DAILY_AYAH;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.LABEL_ADDED;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.LABEL_AUTOMATIC;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.LABEL_BUTTON;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.LABEL_COLLAPSE;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.LABEL_EXPAND;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.LABEL_IMAGE;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.LABEL_REMOVED;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.LABEL_TEXT;
import static evrovik.com.prayertimes.data.Constants.ANIMATION_MS;

public class DailyAyahFragment extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Compared with the spinner position in `onItemSelected`: position 0 opens the image screen
     * and position 1 the text share chooser, so the spinner entries must keep that order.
     */
    private static final int SHARE_AS_IMAGE = 0;
    private static final int SHARE_AS_TEXT = 1;

    /**
     * Implemented by the host activity; `expand` and `collapse` call it so the host can resize the
     * panel.
     */
    public interface ExpansionListener {
        void expandDailyAyahFragment();

        void collapseDailyAyahFragment();
    }

    @Inject
    MyTracker myTracker;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    /**
     * Colours indexed by `ThemeManager` constants (background, progress bar colour, theme id);
     * filled from the `"init_theme"` argument and replaced by `animateDailyAyahBackground`.
     */
    private int[] themeColors;

    private FragmentDailyAyahBinding binding;

    /**
     * Holds both network subscriptions so they can be dropped together in `onDestroyView`, before
     * results could reach a binding whose views are gone.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    private QuranService quranService;

    private QuranJs quranJs;

    /**
     * Current ayah: loaded from preferences in `initialize` and replaced after each successful
     * translation response; empty until one exists, which is why clicks, share and resume all
     * check `isPresent`.
     */
    private Optional<DailyAyah> dailyAyahOpt;

    /**
     * Favourites keyed by verse number, so a verse has at most one entry and `put` on an existing
     * key replaces the stored ayah.
     */
    private LinkedHashMap<Integer, DailyAyah> dailyAyahFavMap;

    /**
     * The spinner reports a selection once without user action after its listener is set; this
     * flag swallows that first call so no share starts on its own.
     */
    private boolean spinnerFirstAutomaticCall;

    private ExpansionListener expansionListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored only when the host implements the interface; otherwise the field stays null.
        if (context instanceof ExpansionListener) {
            expansionListener = (ExpansionListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the detached fragment keeps no reference to the activity.
        expansionListener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme id comes from the fragment arguments; without `"init_theme"` the colour array
        // is not filled here.
        Bundle b = this.getArguments();
        if (b.containsKey("init_theme")) {
            int dailyAyahThemeId = b.getInt("init_theme");
            themeColors = ThemeManager.getDailyAyahFragmentColors(getActivity(), dailyAyahThemeId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_daily_ayah, container, false);

        Callbacks callbacks = new Callbacks();
        callbacks.clickListener = this;
        binding.setCallbacks(callbacks);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((PrayerTimesApplication) getActivity().getApplication()).getApplicationComponent().inject(this);

        initialize();
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the stored translation option no longer matches the current preference, only the
        // translation is requested again for the same ayah. Favourites are reloaded from
        // preferences so the button colour matches stored state.
        if (dailyAyahOpt.isPresent()) {
            String translationOption = sharedPreferencesManager.getAyahTranslationOption();
            DailyAyah dailyAyah = dailyAyahOpt.get();
            if (!dailyAyah.getTranslationOption().equals(translationOption)) {
                getAyahTranslation(dailyAyah.getAyah());
            }
            dailyAyahFavMap = sharedPreferencesManager.loadDailyAyahFavMap();
            updateFavoriteButton(dailyAyah);
        }
    }

    @Override
    public void onDestroyView() {
        disposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected item's label is made transparent, so the spinner shows no chosen option
        // text.
        TextView title = (TextView) parent.getChildAt(0);
        title.setTextColor(Color.TRANSPARENT);
        if (spinnerFirstAutomaticCall) {
            spinnerFirstAutomaticCall = false;
        } else {
            if (dailyAyahOpt.isPresent()) {
                share(dailyAyahOpt.get(), position);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        // Clicks arrive through the `Callbacks` object bound in `onCreateView`.
        switch (v.getId()) {
            case R.id.button_daily_ayah_new:
                getAyah(LABEL_BUTTON);
                break;
            case R.id.button_daily_ayah_favorite:
                if (dailyAyahOpt.isPresent()) {
                    toggleFavorite(dailyAyahOpt.get());
                }
                break;
            case R.id.button_daily_ayah_expand:
                expand();
                break;
            case R.id.button_daily_ayah_collapse:
                collapse();
                break;
        }
    }

    /**
     * The old background is captured before `themeColors` is replaced, then `ArgbEvaluator` blends
     * each colour channel from old to new over `ANIMATION_MS`. The progress bar colour switches at
     * once, without animation.
     */
    public void animateDailyAyahBackground(int initTheme) {
        int oldBgColor = themeColors[ThemeManager.DAILY_AYAH];
        themeColors = ThemeManager.getDailyAyahFragmentColors(getActivity(), initTheme);
        binding.progressWheel.setBarColor(themeColors[ThemeManager.PROGRESS_WHEEL_DAILY_AYAH_BAR_COLOR]);

        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), oldBgColor, themeColors[ThemeManager.DAILY_AYAH]);
        colorAnimation.addUpdateListener(animator -> {
            int color = (Integer) animator.getAnimatedValue();
            binding.relativeLayout.setBackgroundColor(color);
        });
        colorAnimation.setDuration(ANIMATION_MS);
        colorAnimation.start();
    }

    private void initialize() {
        quranJs = new QuranJs();
        // The base URL can be overridden by the system property `"quran.api.url"`; otherwise the
        // `QuranService` default is used.
        quranService = new Retrofit.Builder()
                .baseUrl(System.getProperty("quran.api.url", QuranService.GLOBAL_QURAN_API_URL))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(QuranService.class);

        dailyAyahOpt = sharedPreferencesManager.getDailyAyah();
        dailyAyahFavMap = sharedPreferencesManager.loadDailyAyahFavMap();
        spinnerFirstAutomaticCall = true;
        binding.spinnerDailyAyahShare.setOnItemSelectedListener(this);

        // A cached ayah is reused only if its timestamp falls on today; otherwise a fetch starts,
        // tracked with `LABEL_AUTOMATIC` so it is told apart from button presses.
        if (dailyAyahOpt.isPresent()
                && DateUtil.isTimestampSameDayAsToday(dailyAyahOpt.get().getTimestamp())) {
            initializeAyahOnScreen(dailyAyahOpt.get());
        } else {
            getAyah(LABEL_AUTOMATIC);
        }
    }

    private void initializeAyahOnScreen(DailyAyah dailyAyah) {
        // The favourite button becomes usable only once an ayah is shown.
        binding.buttonDailyAyahFavorite.setEnabled(true);
        binding.textViewDailyAyah.setText(dailyAyah.getAyahWithTranslation());
        binding.textViewDailyAyahHeader.setText(dailyAyah.getHeader());
        binding.textViewDailyAyahHeader.setPaintFlags(binding.textViewDailyAyahHeader.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        binding.relativeLayout.setBackgroundColor(themeColors[ThemeManager.DAILY_AYAH]);
        binding.progressWheel.setBarColor(themeColors[ThemeManager.PROGRESS_WHEEL_DAILY_AYAH_BAR_COLOR]);
        updateFavoriteButton(dailyAyah);
    }

    private void updateFavoriteButton(DailyAyah dailyAyah) {
        // Teal accent marks a verse that is in the favourites map; white marks one that is not.
        if (dailyAyahFavMap.containsKey(dailyAyah.getVerseNo())) {
            binding.buttonDailyAyahFavorite.setTextColor(ContextCompat.getColor(getActivity(), R.color.tealAccent));
        } else {
            binding.buttonDailyAyahFavorite.setTextColor(ContextCompat.getColor(getActivity(), R.color.material_color_white));
        }
    }

    private void getAyah(final String newAyahReason) {
        // Offline, no request is made; the snackbar's retry action calls `getAyah` again with the
        // same reason label.
        if (!Connectivity.isConnected(getActivity())) {
            Snackbar.make(binding.relativeLayout, getResources().getString(R.string.error_no_internet),
                    Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.retry),
                            v -> getAyah(newAyahReason))
                    .show();
        } else {
            myTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(CATEGORY_DAILY_AYAH)
                    .setAction(ACTION_NEW)
                    .setLabel(newAyahReason)
                    .build());
            binding.progressWheel.spin();
            // Disabled so a second request cannot overlap; the failure handler or the translation
            // response handlers turn it back on.
            binding.buttonDailyAyahNew.setEnabled(false);
            // `nextInt(6236)` yields 0 to 6235, and adding 1 shifts this to 1 to 6236 inclusive,
            // e.g. 0 becomes 1 and 6235 becomes 6236.
            int min = 1;
            int max = 6236;
            int randomAyahNo = new Random().nextInt(max) + min;
            disposable.add(quranService.getAyah(randomAyahNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<JsonObject>() {
                        @Override
                        public void onNext(JsonObject value) {
                            // Turned back into a string because `Ayah` parses from JSON text.
                            getAyahResponse(value.toString());
                        }

                        @Override
                        public void onError(Throwable e) {
                            getAyahFailure();
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }

    /**
     * The parsed `Ayah` supplies the surah and ayah numbers for the translation request. An empty
     * body or a `JSONException` goes to the failure path instead.
     */
    private void getAyahResponse(String ayahJson) {
        if (ayahJson != null && !ayahJson.isEmpty()) {
            try {
                Ayah ayah = new Ayah(ayahJson);
                getAyahTranslation(ayah);
            } catch (JSONException e) {
                getAyahFailure();
                e.printStackTrace();
            }
        } else {
            getAyahFailure();
        }
    }

    /**
     * Restores the spinner and button so the user can retry with the new-ayah button.
     */
    private void getAyahFailure() {
        binding.progressWheel.stopSpinning();
        binding.buttonDailyAyahNew.setEnabled(true);
        Snackbar.make(binding.relativeLayout, getResources().getString(R.string.error_daily_ayah),
                Snackbar.LENGTH_LONG).show();
    }

    /**
     * Used both after a new ayah and from `onResume` for the current one. The option is read once
     * here and handed to the response, so the saved ayah records which option produced its
     * translation.
     */
    private void getAyahTranslation(Ayah ayah) {
        if (!Connectivity.isConnected(getActivity())) {
            Snackbar.make(binding.relativeLayout, getResources().getString(R.string.error_no_internet),
                    Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.retry),
                            v -> getAyahTranslation(ayah))
                    .show();
        } else {
            binding.progressWheel.spin();
            String translationOption = sharedPreferencesManager.getAyahTranslationOption();
            // The translation is looked up by surah number, ayah number and the chosen option.
            disposable.add(quranService.getAyahTranslation(
                    ayah.getSurah(), ayah.getAyah(), translationOption)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<JsonObject>() {
                        @Override
                        public void onNext(JsonObject value) {
                            getAyahTranslationResponse(ayah, translationOption, value.toString());
                        }

                        @Override
                        public void onError(Throwable e) {
                            getAyahTranslationFailure();
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }

    private void getAyahTranslationResponse(Ayah ayah, String translationOption, String ayahTranslationJson) {
        // Stopping the spinner and re-enabling the button first means success, an empty body and a
        // parse error all leave the controls usable.
        binding.progressWheel.stopSpinning();
        binding.buttonDailyAyahNew.setEnabled(true);
        if (ayahTranslationJson != null && !ayahTranslationJson.isEmpty()) {
            try {
                String surahName = quranJs.surahName(ayah.getSurah(), 1);
                // The display header holds the surah name and ayah number; the text header also
                // includes the surah number and is used when sharing as text.
                String header = String.format(getString(R.string.daily_ayah), surahName, ayah.getAyah());
                String headerAsText = String.format(getString(R.string.daily_ayah_text), surahName, ayah.getSurah(), ayah.getAyah());
                // The current time becomes the ayah's date, so `initialize` reuses it for the rest
                // of today; this also happens for translation refetches from `onResume`.
                long timestamp = System.currentTimeMillis();
                DailyAyah dailyAyah = new DailyAyah(ayah, surahName, header, headerAsText, timestamp);
                dailyAyah.setTranslation(new Ayah(ayahTranslationJson), translationOption);
                // Saved before display so that the next `initialize` on the same day finds it.
                sharedPreferencesManager.saveDailyAyah(dailyAyah);
                dailyAyahOpt = Optional.of(dailyAyah);
                initializeAyahOnScreen(dailyAyahOpt.get());
                // When this verse is already a favourite, its stored entry is replaced, so the
                // favourite carries the newest translation.
                if (dailyAyahFavMap.containsKey(dailyAyah.getVerseNo())) {
                    dailyAyahFavMap.put(dailyAyah.getVerseNo(), dailyAyah);
                    sharedPreferencesManager.saveDailyAyahFavMap(dailyAyahFavMap);
                }
            } catch (JSONException e) {
                getAyahTranslationFailure();
                e.printStackTrace();
            }
        } else {
            getAyahTranslationFailure();
        }
    }

    private void getAyahTranslationFailure() {
        binding.progressWheel.stopSpinning();
        binding.buttonDailyAyahNew.setEnabled(true);
        Snackbar.make(binding.relativeLayout, getResources().getString(R.string.error_daily_ayah),
                Snackbar.LENGTH_LONG).show();
    }

    /**
     * The event value is the map size before the change; e.g. adding to three favourites sends 3.
     */
    private void toggleFavorite(DailyAyah dailyAyah) {
        boolean isFav = dailyAyahFavMap.containsKey(dailyAyah.getVerseNo());
        myTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_DAILY_AYAH)
                .setAction(ACTION_FAVORITE)
                .setLabel(isFav ? LABEL_REMOVED : LABEL_ADDED)
                .setValue(dailyAyahFavMap.size())
                .build());
        if (isFav) {
            removeFavorite(dailyAyah);
        } else {
            addFavorite(dailyAyah);
        }
    }

    private void addFavorite(DailyAyah dailyAyah) {
        Snackbar.make(binding.relativeLayout, getResources().getString(R.string.favorite_ayah_added),
                Snackbar.LENGTH_SHORT).show();
        // Stores a new `DailyAyah` built from the current one rather than the same instance, then
        // persists the whole map.
        dailyAyahFavMap.put(dailyAyah.getVerseNo(), new DailyAyah(dailyAyah));
        sharedPreferencesManager.saveDailyAyahFavMap(dailyAyahFavMap);
        binding.buttonDailyAyahFavorite.setTextColor(ContextCompat.getColor(getActivity(), R.color.tealAccent));
    }

    /**
     * The undo action passes the same ayah to `addFavorite`, which re-inserts it, saves the map
     * and recolours the button.
     */
    private void removeFavorite(DailyAyah dailyAyah) {
        Snackbar.make(binding.relativeLayout, getResources().getString(R.string.favorite_ayah_removed),
                Snackbar.LENGTH_LONG)
                .setAction(getResources().getString(R.string.undo),
                        v -> addFavorite(dailyAyah))
                .show();
        dailyAyahFavMap.remove(dailyAyah.getVerseNo());
        sharedPreferencesManager.saveDailyAyahFavMap(dailyAyahFavMap);
        binding.buttonDailyAyahFavorite.setTextColor(ContextCompat.getColor(getActivity(), R.color.material_color_white));
    }

    private void share(final DailyAyah dailyAyah, int option) {
        myTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_DAILY_AYAH)
                .setAction(ACTION_SHARE)
                .setLabel(option == SHARE_AS_IMAGE ? LABEL_IMAGE : LABEL_TEXT)
                .build());
        if (option == SHARE_AS_IMAGE) {
            Intent intent = new Intent(getActivity(), TextAsImageActivity.class);
            Gson gson = new Gson();
            // The ayah travels as a Gson JSON string, together with the theme id from the colour
            // array, for `TextAsImageActivity` to render.
            intent.putExtra("daily_ayah", gson.toJson(dailyAyah));
            intent.putExtra("daily_ayah_theme_id", themeColors[ThemeManager.THEME_ID]);
            startActivity(intent);
        } else if (option == SHARE_AS_TEXT) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            // The shared text is the ayah with its translation, then the text header on a new
            // line.
            String dailyAyahWithHeader = dailyAyah.getAyahWithTranslation() + "\n" + dailyAyah.getHeaderAsText();
            shareIntent.putExtra(Intent.EXTRA_TEXT, dailyAyahWithHeader);
            // The chooser is given no title.
            startActivity(Intent.createChooser(shareIntent, null));
        }
    }

    private void expand() {
        myTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_DAILY_AYAH)
                .setAction(ACTION_EXPAND)
                .setLabel(LABEL_EXPAND)
                .build());
        // The collapse button appears disabled and is enabled only after `ANIMATION_MS`, so taps
        // during the host's resize are ignored; the host is then told to expand.
        binding.buttonDailyAyahExpand.setVisibility(View.GONE);
        binding.buttonDailyAyahCollapse.setEnabled(false);
        binding.buttonDailyAyahCollapse.setVisibility(View.VISIBLE);
        final Handler handler = new Handler();
        handler.postDelayed(() -> binding.buttonDailyAyahCollapse.setEnabled(true), ANIMATION_MS);
        expansionListener.expandDailyAyahFragment();
    }

    private void collapse() {
        myTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_DAILY_AYAH)
                .setAction(ACTION_EXPAND)
                .setLabel(LABEL_COLLAPSE)
                .build());
        binding.buttonDailyAyahCollapse.setVisibility(View.GONE);
        // Mirrors `expand`: the expand button stays disabled for `ANIMATION_MS` while the host
        // collapses the panel.
        binding.buttonDailyAyahExpand.setEnabled(false);
        binding.buttonDailyAyahExpand.setVisibility(View.VISIBLE);
        final Handler handler = new Handler();
        handler.postDelayed(() -> binding.buttonDailyAyahExpand.setEnabled(true), ANIMATION_MS);
        expansionListener.collapseDailyAyahFragment();
    }
}
