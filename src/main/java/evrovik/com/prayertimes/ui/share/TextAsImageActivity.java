package evrovik.com.prayertimes.ui.share;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import evrovik.com.prayertimes.R;
import evrovik.com.prayertimes.dailyayah.DailyAyah;
import evrovik.com.prayertimes.databinding.ActivityTextAsImageBinding;
import evrovik.com.prayertimes.themes.ThemeManager;
import evrovik.com.prayertimes.ui.misc.BlankFragment;
import evrovik.com.prayertimes.ui.misc.Callbacks;
import evrovik.com.prayertimes.ui.misc.MyAdapter;

import static evrovik.com.prayertimes.data.Constants.ANIMATION_MS;

/**
 * Shows the daily ayah on a card whose background follows the theme picked in the pager; the share
 * button renders that card to an image and offers it through a share chooser.
 */
public class TextAsImageActivity extends AppCompatActivity
        implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ActivityTextAsImageBinding binding;

    private DailyAyah dailyAyah;
    private int dailyAyahBackgroundColor;

    private AsyncTask<Bitmap, Void, String> generateImageTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_text_as_image);
        Callbacks callbacks = new Callbacks();
        callbacks.clickListener = this;
        binding.setCallbacks(callbacks);

        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes what onClick set up, so the screen is usable again on return from the chooser.
        binding.fab.setEnabled(true);
        binding.progressWheel.stopSpinning();
    }

    @Override
    protected void onPause() {
        // cancel(true) may interrupt the task while it is still writing the image.
        if (generateImageTask != null) generateImageTask.cancel(true);
        super.onPause();
    }

    /**
     * Share button's click listener that start and execute an async task to generate the
     * daily ayah view as an image.
     *
     * @param view the {@link View} that was clicked
     */
    @Override
    public void onClick(View view) {
        // Disabling the button first keeps a second tap from starting another task while one is
        // running.
        binding.fab.setEnabled(false);
        binding.progressWheel.spin();
        generateImageTask = new GenerateImageFromViewAsyncTask();
        // The card is drawn into a bitmap here on the UI thread; only the scaling, file writing
        // and sharing run in the task.
        generateImageTask.execute(
                loadBitmapFromView(binding.contentTextAsImage.relativeLayoutTextAsImage));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }

    /**
     * Handle every time the active page is changed (when user scrolls on the ViewPager
     * to another page theme).
     *
     * @param position New page index.
     */
    @Override
    public void onPageSelected(int position) {
        changeBackground(position);
    }

    /**
     * Initializing activity user interface components.
     */
    private void initialize() {
        // set up the text-as-image view pager
        setupViewPager();

        // integrate the TabLayout with ViewPager
        binding.tabLayout.setupWithViewPager(binding.contentTextAsImage.viewPager);
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // prepare the daily ayah
        Intent intent = getIntent();
        Gson gson = new Gson();
        if (intent.hasExtra("daily_ayah")) {
            // deserialize daily ayah json object
            String strObj = intent.getStringExtra("daily_ayah");
            dailyAyah = gson.fromJson(strObj, DailyAyah.class);
            // read selected theme color position for the daily ayah
            int themePosition = intent.getIntExtra("daily_ayah_theme_id", ThemeManager.DEFAULT_DAILY_AYAH_IMAGE_BACKGROUND);
            // set up theme
            changeBackground(themePosition);
            // The page listener is added only further down, so this call does not run
            // changeBackground a second time.
            binding.contentTextAsImage.viewPager.setCurrentItem(themePosition);
        }
        // set up views
        binding.contentTextAsImage.textViewDailyAyahHeader.setText(dailyAyah.getHeaderAsText());
        binding.contentTextAsImage.textViewDailyAyah.setText(dailyAyah.getAyahWithTranslation());

        // add listeners
        binding.contentTextAsImage.viewPager.addOnPageChangeListener(this);
        // changeBackground has already stored its end color in dailyAyahBackgroundColor, so this
        // sets that final color at once.
        binding.contentTextAsImage.relativeLayoutTextAsImage.setBackgroundColor(
                dailyAyahBackgroundColor);
    }

    /**
     * Setting up view pager adapter.
     */
    private void setupViewPager() {
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());

        // Using the theme list titles for the tabs
        String[] themeArray = getResources().getStringArray(
                R.array.pref_application_theme_list);
        // One page per theme name, so a page index doubles as the theme position passed to
        // ThemeManager.
        for (String themeName : themeArray) {
            adapter.addFragment(new BlankFragment(), themeName);
        }
        binding.contentTextAsImage.viewPager.setAdapter(adapter);
    }

    /**
     * Method for changing daily ayah's card fragment
     * background color when swiping to another theme.
     *
     * @param position theme position whose background color is needed
     */
    private void changeBackground(int position) {
        int[] colors = ThemeManager.getDailyAyahFragmentColors(this, position);
        // Only the second color of the pair is used, as the card background.
        int endColor = colors[ThemeManager.DAILY_AYAH];
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(),
                dailyAyahBackgroundColor, endColor);
        colorAnimation.addUpdateListener(animator ->
                binding.contentTextAsImage.relativeLayoutTextAsImage
                        .setBackgroundColor((Integer) animator.getAnimatedValue()));
        colorAnimation.setDuration(ANIMATION_MS);
        colorAnimation.setStartDelay(0);
        colorAnimation.start();
        // Stored before the animation ends, so a swipe in the middle of it starts the next
        // animation from this color.
        dailyAyahBackgroundColor = endColor;
    }

    /**
     * Delete cache if any images is generated and stored.
     *
     * @param dir the application cache directory
     * @return true if directory can be successfully deleted; false otherwise
     */
    private boolean deleteDir(File dir) {
        // Children are removed first because File.delete() only removes empty directories; the
        // first failure stops the walk and returns false.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    /**
     * Load a {@link View}'s content data to a {@link Bitmap} object.
     *
     * @param view the view that we are interested to convert to a bitmap object
     * @return the convert bitmap object that contains the data from the view
     */
    private Bitmap loadBitmapFromView(View view) {
        // The view must already be laid out, since createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Lays the view out at the origin so it draws from the canvas's top-left corner.
        view.layout(0, 0, view.getWidth(), view.getHeight());
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Compressed the take ayah image bitmap.
     *
     * @param bmp bitmap that needed to be compressed to save memory.
     * @return compressed bitmap.
     */
    private Bitmap compressImage(Bitmap bmp) {
        // Fits the image inside 612 x 816 and keeps its aspect ratio. For example, 1080 x 1920 has
        // a ratio of 0.5625, below 0.75, so it becomes 459 x 816; 1080 x 1080 becomes 612 x 612.
        // Images that already fit keep their size.
        float maxHeight = 816.0f;
        float maxWidth = 612.0f;
        Bitmap scaledBitmap = bmp;

        int actualHeight = bmp.getHeight();
        int actualWidth = bmp.getWidth();
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            // image too large, so scale it down
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
            }
        }

        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            // Without room for a scaled copy the image is shared at its own size.
            return bmp;
        }

        float ratioX = actualWidth / (float) bmp.getWidth();
        float ratioY = actualHeight / (float) bmp.getHeight();
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // The source is drawn centered on the middle point, and the scale is taken about that same
        // point, so it lands exactly on the new bitmap's edges.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2,
                new Paint(Paint.FILTER_BITMAP_FLAG));

        return scaledBitmap;
    }

    /**
     * An async task that generates an image that
     * contains daily ayah from a view.
     */
    private class GenerateImageFromViewAsyncTask extends AsyncTask<Bitmap, Void, String> {

        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            // empty cache directory if any images stored previously
            File cachePath = new File(getCacheDir(), "images");
            // Removes images from earlier shares, so the cache holds only the newest one.
            deleteDir(cachePath);
            // generate a unique random integer to identify this image
            final int uniqueId = new Random().nextInt();
            try {
                // save bitmap to local cache
                cachePath = new File(getCacheDir(), "images");
                cachePath.mkdir();
                FileOutputStream stream = new FileOutputStream(
                        cachePath + "/" + "image" + uniqueId + ".jpg");
                compressImage(bitmaps[0])
                        .compress(Bitmap.CompressFormat.JPEG, 80, stream);
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Nothing was written, so there is nothing to share.
                return null;
            }
            File newFile = new File(cachePath, "/" + "image" + uniqueId + ".jpg");
            // The authority has to match the FileProvider declared for the app, and the images
            // directory must fall within the paths that provider exposes.
            Uri contentUri = FileProvider.getUriForFile(
                    TextAsImageActivity.this,
                    "evrovik.com.prayertimes.fileprovider", newFile);
            // onPause cancels the task when the user leaves, and then no chooser is opened.
            if (contentUri != null && !isCancelled()) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Lets the app that receives the intent read the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setDataAndType(contentUri,
                        getContentResolver().getType(contentUri));
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                startActivity(Intent.createChooser(shareIntent, null));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // After a failed write no chooser comes, so the screen is made usable again here too.
            binding.fab.setEnabled(true);
            binding.progressWheel.stopSpinning();
        }
    }
}
