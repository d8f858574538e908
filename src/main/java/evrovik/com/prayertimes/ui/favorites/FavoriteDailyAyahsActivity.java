/*
 * Shows the saved favorite daily ayahs as a list in which each row can be removed, with undo, or
 * shared as an image or as text. onCreate loads the favorites map from SharedPreferencesManager
 * and builds an array of its keys. The Adapter reads rows through that array, so row i shows the
 * ayah stored under the i-th key. Row taps come back through RecyclerViewClickListener, and the
 * handlers edit the shared map, rebuild the key array, hand it to the adapter and save the map.
 * Analytics events go out through the injected MyTracker.
 */
package evrovik.com.prayertimes.ui.favorites;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;

import java.util.LinkedHashMap;

import javax.inject.Inject;

import evrovik.com.prayertimes.PrayerTimesApplication;
import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.analytics.MyTracker;
import evrovik.com.prayertimes.dailyayah.DailyAyah;
import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.databinding.ActivityFavoriteDailyAyahsBinding;
import evrovik.com.prayertimes.ui.misc.AutoResizeTextView;
import evrovik.com.prayertimes.ui.share.TextAsImageActivity;

import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_FAVORITE;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.ACTION_SHARE;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.CATEGORY_DAILY_AYAH;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.LABEL_IMAGE;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.LABEL_REMOVED;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.LABEL_TEXT;
import static evrovik.com.prayertimes.analytics.AnalyticsConstants.SCREEN_FAVORITE_DAILY_AYAHS;

public class FavoriteDailyAyahsActivity extends AppCompatActivity
		implements RecyclerViewClickListener
{
	@Inject
	SharedPreferencesManager sharedPreferencesManager;

	@Inject
	MyTracker myTracker;

	private ActivityFavoriteDailyAyahsBinding activityFavoriteDailyAyahsBinding;
	/**
	 * One flag per row, indexed by adapter position; a row's first spinner callback only sets its
	 * flag, and later callbacks trigger a share.
	 */
	private boolean[] spinnerFirstAutomaticCalled;

	private LinkedHashMap<Integer, DailyAyah> dailyAyahFavMap;
	/**
	 * Snapshot of the map's keys in iteration order, where index i is the key shown in row i; it
	 * has to be rebuilt after every map change.
	 */
	private Integer[] dailyAyahFavMapKeys;

	private Adapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		((PrayerTimesApplication)getApplication()).getApplicationComponent().inject(this);

		activityFavoriteDailyAyahsBinding = DataBindingUtil.setContentView(this, R.layout.activity_favorite_daily_ayahs);

		setupActionBar();

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		activityFavoriteDailyAyahsBinding.recyclerView.setLayoutManager(linearLayoutManager);

		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, linearLayoutManager.getOrientation());
		activityFavoriteDailyAyahsBinding.recyclerView.addItemDecoration(dividerItemDecoration);

		// Injection above must already have run, because this is the first use of
		// sharedPreferencesManager.
		dailyAyahFavMap = sharedPreferencesManager.loadDailyAyahFavMap();

		if (dailyAyahFavMap.isEmpty())
			activityFavoriteDailyAyahsBinding.textViewNoFavoriteAyahs.setVisibility(View.VISIBLE);

		// A LinkedHashMap iterates in insertion order, so the row order follows the order in which
		// entries sit in the loaded map.
		dailyAyahFavMapKeys = dailyAyahFavMap.keySet().toArray(new Integer[dailyAyahFavMap.size()]);
		// Sized once, for the number of rows loaded here.
		spinnerFirstAutomaticCalled = new boolean[dailyAyahFavMap.size()];

		// The adapter holds the same map object, so removals here change its item count. The key
		// array is replaced on every change, so the adapter's own field has to be reassigned each
		// time.
		adapter = new Adapter(this, this, dailyAyahFavMap, dailyAyahFavMapKeys);
		activityFavoriteDailyAyahsBinding.recyclerView.setAdapter(adapter);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
        boolean result;
        int id = item.getItemId();

		switch (id)
		{
			// The up arrow enabled in setupActionBar closes this screen.
			case android.R.id.home:
				finish();
				result = true;
                break;
			default:
				result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Sent on every resume, so coming back from a share screen logs another screen view.
		myTracker.setScreenName(SCREEN_FAVORITE_DAILY_AYAHS);
		myTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public void recyclerViewFavClicked(int position)
	{
		// Removal happens only after the user confirms; the No button has no listener and just
		// closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(getResources().getString(R.string.favorite_ayah_remove));
		builder.setMessage(getResources().getString(R.string.favorite_ayah_remove_message));

		builder.setPositiveButton(getResources().getString(R.string.yes),
								  (dialog, which) ->
								  {
									  // The event value is the favorites count before removal, for
									  // example 3 when deleting one of three.
									  myTracker.send(new HitBuilders.EventBuilder()
															 .setCategory(CATEGORY_DAILY_AYAH)
															 .setAction(ACTION_FAVORITE)
															 .setLabel(LABEL_REMOVED)
															 .setValue(dailyAyahFavMap.size())
															 .build());

									  // The key and the ayah are captured before the map changes
									  // so that the undo action can put the same entry back.
									  final int removeKey = dailyAyahFavMapKeys[position];

									  // Remove daily ayah from map
									  final DailyAyah dailyAyah = dailyAyahFavMap.get(removeKey);
									  dailyAyahFavMap.remove(removeKey);
									  // The keys are rebuilt and given to the adapter before
									  // notifyItemRemoved, so the array and getItemCount have the
									  // same length when rows are bound again.
									  dailyAyahFavMapKeys = dailyAyahFavMap.keySet().toArray(new Integer[dailyAyahFavMap.size()]);
									  adapter.dailyAyahFavMapKeys = dailyAyahFavMapKeys;

									  adapter.notifyItemRemoved(position);

									  Snackbar.make(activityFavoriteDailyAyahsBinding.relativeLayout,
													getResources().getString(R.string.favorite_ayah_removed),
													Snackbar.LENGTH_SHORT)
										  .setAction(getResources().getString(R.string.undo), view ->
										  {
											  // Putting a removed key back places it at the end of
											  // the LinkedHashMap. Removing row 0 of three and
											  // then undoing shows it at row 2, which is why the
											  // insert is reported at length minus one.
											  dailyAyahFavMap.put(removeKey, dailyAyah);
											  dailyAyahFavMapKeys = dailyAyahFavMap.keySet().toArray(new Integer[dailyAyahFavMap.size()]);
											  adapter.dailyAyahFavMapKeys = dailyAyahFavMapKeys;
											  adapter.notifyItemInserted(dailyAyahFavMapKeys.length - 1);

											  sharedPreferencesManager.saveDailyAyahFavMap(dailyAyahFavMap);
										  })
										  .show();

									  // Saved at once, before any undo; an undo saves the map
									  // again with the entry restored.
									  sharedPreferencesManager.saveDailyAyahFavMap(dailyAyahFavMap);
								  });

		builder.setNegativeButton(getResources().getString(R.string.no), null);

		builder.show();
	}

	@Override
	public void recyclerViewShareClicked(AdapterView<?> parent, View view, int position, int adapterPosition)
	{
		((TextView)parent.getChildAt(0)).setTextColor(Color.TRANSPARENT);

		// The selected label was made transparent just above, so the row shows no chosen option. A
		// row's first callback is skipped because a Spinner reports its initial selection on its
		// own, without a user tap.
		if (!spinnerFirstAutomaticCalled[adapterPosition])
			spinnerFirstAutomaticCalled[adapterPosition] = true;
		else
		{
			myTracker.send(new HitBuilders.EventBuilder()
								   .setCategory(CATEGORY_DAILY_AYAH)
								   .setAction(ACTION_SHARE)
								   .setLabel(position == 0 ? LABEL_IMAGE : LABEL_TEXT)
								   .build());

			// Option 0 shares as an image and option 1 as text; the analytics label is the text
			// label for any position other than 0.
			if (position == 0)
				shareDailyAyahAsImage(dailyAyahFavMap.get(dailyAyahFavMapKeys[adapterPosition]));
			else if (position == 1)
				shareDailyAyahAsText(dailyAyahFavMap.get(dailyAyahFavMapKeys[adapterPosition]));
		}
	}

	private void setupActionBar()
	{
		ActionBar actionBar = getSupportActionBar();

		// getSupportActionBar returns null when the theme has no action bar, so the up arrow is
		// enabled only when one exists.
		if (actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(true);
	}

	private void shareDailyAyahAsImage(DailyAyah dailyAyah)
	{
		final Intent intent = new Intent(this, TextAsImageActivity.class);
		// The ayah is sent to TextAsImageActivity as a Gson JSON string under the extra key
		// daily_ayah.
		intent.putExtra("daily_ayah", new Gson().toJson(dailyAyah));
		startActivity(intent);
	}

	private void shareDailyAyahAsText(DailyAyah dailyAyah)
	{
		Intent shareIntent = new Intent(Intent.ACTION_SEND);

		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));

		// The shared text is the ayah with its translation, then a newline, then the header as
		// text.
		final String dailyAyahWithHeader = dailyAyah.getAyahWithTranslation() + "\n" +
										   dailyAyah.getHeaderAsText();

		shareIntent.putExtra(Intent.EXTRA_TEXT, dailyAyahWithHeader);

		// With a null title the chooser shows no custom title.
		startActivity(Intent.createChooser(shareIntent, null));
	}

	/**
	 * Shares the activity's map by reference. dailyAyahFavMapKeys is not final so that the
	 * activity can swap in a rebuilt array.
	 */
	private static class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder>
	{
		/**
		 * Gets the clicks from this adapter's rows.
		 */
		private final RecyclerViewClickListener itemListener;

		private final LayoutInflater inflater;

		private final LinkedHashMap<Integer, DailyAyah> dailyAyahFavMap;
		private Integer[] dailyAyahFavMapKeys;

		Adapter(Context context, RecyclerViewClickListener itemListener, LinkedHashMap<Integer, DailyAyah> dailyAyahFavMap, Integer[] dailyAyahFavMapKeys)
		{
			this.itemListener = itemListener;

			this.inflater = LayoutInflater.from(context);

			this.dailyAyahFavMap = dailyAyahFavMap;
			this.dailyAyahFavMapKeys = dailyAyahFavMapKeys;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View view = inflater.inflate(R.layout.row_favorite_daily_ayah, parent, false);

			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position)
		{
			holder.textViewDailyAyah.setText(dailyAyahFavMap.get(dailyAyahFavMapKeys[position]).getAyahWithTranslation());

			holder.textViewDailyAyahHeader.setText(dailyAyahFavMap.get(dailyAyahFavMapKeys[position]).getHeader());
			// OR-ing in the underline flag keeps the header's other paint flags.
			holder.textViewDailyAyahHeader.setPaintFlags(holder.textViewDailyAyahHeader.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		}

		@Override
		public int getItemCount()
		{
			// The count comes from the map, so it matches the key array only while the activity
			// keeps the two in step.
			return dailyAyahFavMap.size();
		}

		class ViewHolder extends RecyclerView.ViewHolder
				implements View.OnClickListener, AdapterView.OnItemSelectedListener
		{
			final TextView textViewDailyAyah;
			final AutoResizeTextView textViewDailyAyahHeader;
			final Button buttonDailyAyahFav;
			final Spinner spinnerDailyAyahShare;

			ViewHolder(View itemView)
			{
				super(itemView);
				textViewDailyAyah = ButterKnife.findById(itemView, R.id.text_view_daily_ayah);
				textViewDailyAyahHeader = ButterKnife.findById(itemView, R.id.text_view_daily_ayah_header);
				buttonDailyAyahFav = ButterKnife.findById(itemView, R.id.button_daily_ayah_fav);
				spinnerDailyAyahShare = ButterKnife.findById(itemView, R.id.spinner_daily_ayah_share);

				buttonDailyAyahFav.setOnClickListener(this);
				spinnerDailyAyahShare.setOnItemSelectedListener(this);
			}

			@Override
			public void onClick(View v)
			{
				// getLayoutPosition gives the row's current position, which the activity uses to
				// index its key array.
				itemListener.recyclerViewFavClicked(getLayoutPosition());
			}

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				itemListener.recyclerViewShareClicked(parent, view, position, getLayoutPosition());
			}

			/**
			 * A cleared selection needs no action; only picks are handled.
			 */
			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		}
	}
}
