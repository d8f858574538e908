/*
 * Gives the fragment its title TextView and its two LabelledSpinners, looked up by id in the
 * inflated view. The constructor fills the fields and unbind() sets them back to null, so unbind
 * must come after construction and only once.
 */
package evrovik.com.prayertimes.ui.setup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.ui.misc.LabelledSpinner;

/**
 * Binds the views of the SetupAyahTranslationFragment layout into the fragment's fields and clears
 * them again in unbind().
 */
public class SetupAyahTranslationFragment_ViewBinding<T extends SetupAyahTranslationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SetupAyahTranslationFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, using the
    // quoted field name in its message.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.labelledSpinnerQuranTranslationLanguage = Utils.findRequiredViewAsType(source, R.id.labelled_spinner_quran_translation_language, "field 'labelledSpinnerQuranTranslationLanguage'", LabelledSpinner.class);
    target.labelledSpinnerQuranTranslationLanguageOption = Utils.findRequiredViewAsType(source, R.id.labelled_spinner_quran_translation_language_option, "field 'labelledSpinnerQuranTranslationLanguageOption'", LabelledSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewTitle = null;
    target.labelledSpinnerQuranTranslationLanguage = null;
    target.labelledSpinnerQuranTranslationLanguageOption = null;

    // Dropping target as well lets the fragment be collected after unbinding.
    this.target = null;
  }
}
