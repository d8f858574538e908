/*
 * Shows a scrolling list of credits, where each row pairs a label with a message taken from two
 * parallel string-array resources. onCreate injects the tracker first, then inflates the layout
 * through data binding and builds the list. onResume reports a screen view each time the screen
 * comes back to the foreground. The up arrow in the action bar closes the activity.
 */
package evrovik.com.prayertimes.ui.credits;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.google.android.gms.analytics.HitBuilders;

import javax.inject.Inject;

import evrovik.com.prayertimes.PrayerTimesApplication;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.analytics.MyTracker;
import evrovik.com.prayertimes.databinding.ActivityCreditsBinding;
import evrovik.com.prayertimes.databinding.RowCreditsBinding;

import static evrovik.com.prayertimes.analytics.AnalyticsConstants.SCREEN_CREDITS;

public class CreditsActivity extends AppCompatActivity {
    private ActivityCreditsBinding binding;

    @Inject
    MyTracker myTracker;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PrayerTimesApplication) getApplication()).getApplicationComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_credits);
        initialize();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean result;
        // Only the home (up) item is handled here; every other item goes to the superclass so its
        // default handling stays.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is set before sending so the hit counts for the credits screen; since
        // this runs on every resume, coming back from another screen sends another view.
        myTracker.setScreenName(SCREEN_CREDITS);
        myTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void initialize() {
        setupActionBar();
        // Fixed size lets RecyclerView skip relayout when items change; the adapter's arrays are
        // never replaced after creation.
        binding.recyclerViewCredits.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerViewCredits.setLayoutManager(linearLayoutManager);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, linearLayoutManager.getOrientation());
        binding.recyclerViewCredits.addItemDecoration(dividerItemDecoration);
        final String[] labels = getResources().getStringArray(R.array.credits_list_label);
        final String[] messages = getResources().getStringArray(R.array.credits_list_message);
        // The arrays are paired by index, so row i shows labels[i] with messages[i]; messages must
        // be at least as long as labels, or binding a row past its end throws
        // ArrayIndexOutOfBoundsException.
        final CreditsAdapter adapter = new CreditsAdapter(labels, messages);
        binding.recyclerViewCredits.setAdapter(adapter);
    }

    private void setupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, and then no up arrow
        // is shown.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private static class CreditsAdapter extends RecyclerView.Adapter<CreditsAdapter.ViewHolder> {
        private final String[] labels;
        private final String[] messages;

        CreditsAdapter(final String[] labels, final String[] messages) {
            this.labels = labels;
            this.messages = messages;
        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            final RowCreditsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_credits, parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.binding.textViewLabel.setText(labels[position]);
            holder.binding.textViewMessage.setText(messages[position]);
        }

        @Override
        public int getItemCount() {
            // The row count comes from labels alone, so 5 labels with 4 messages gives 5 rows and
            // a failure when row 4 is bound.
            return labels.length;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Keeps the row binding so onBindViewHolder can set both texts without looking the
             * views up again.
             */
            private final RowCreditsBinding binding;

            ViewHolder(final RowCreditsBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
