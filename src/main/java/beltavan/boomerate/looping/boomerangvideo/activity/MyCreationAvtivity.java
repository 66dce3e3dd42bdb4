/*
 * Lists the user's saved MP4 creations from a fixed folder on external storage in a two-column
 * grid, where each cell can play, share or delete its video. onCreate fills the static
 * creationPaths list and hands that same list object to CreationAdapter. Deletions made by the
 * adapter therefore shrink what it displays. An IronSource banner is loaded only if a network is
 * connected when the screen opens. A promo button opens a link from the shared config in a Custom
 * Tabs style intent.
 */
package beltavan.boomerate.looping.boomerangvideo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import base.BaseActivity;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import customtabs.CustomTabsIntent;
import customtabs.CustomTabsIntentBuilder;

import beltavan.boomerate.looping.boomerangvideo.R;

import listeners.CreationBackClickListener;
import listeners.CreationBannerListener;
import listeners.FileModifiedComparator;

public class MyCreationAvtivity extends BaseActivity {

    public RecyclerView videoList;
    /**
     * Raw folder listing. It stays null if the folder is missing.
     */
    public File[] videoFiles = null;
    public TextView noVideoText;
    /**
     * Static and shared with CreationAdapter, which removes entries from it on delete. It is
     * rebuilt from scratch on every onCreate.
     */
    public static ArrayList<String> creationPaths;
    public FrameLayout adContainer;
    public ShimmerFrameLayout shimmerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycreation);
        shimmerLayout = findViewById(R.id.shimmer);
        adContainer = findViewById(R.id.rl_ad);

        // Banner init, creation and load happen only when online. When offline, the ad container
        // is hidden and IronSource is not initialised by this screen.
        if (isNetworkAvailable(MyCreationAvtivity.this)) {
            IronSource.init(this,LauncherActivity.appConfig.getIronSourceKey(), IronSource.AD_UNIT.BANNER);
            FrameLayout frameLayout = findViewById(R.id.bannerContainer);
            IronSourceBannerLayout bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
            // Index 0 makes the banner the first child of the container, sized to full width and
            // wrapped height.
            frameLayout.addView(bannerLayout, 0, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

            bannerLayout.setBannerListener(new CreationBannerListener(this, frameLayout));

            IronSource.loadBanner(bannerLayout);
            adContainer.setVisibility(View.VISIBLE);
        } else {
            adContainer.setVisibility(View.GONE);
        }

        ImageView back = findViewById(R.id.btnBaack);
        back.setOnClickListener(new CreationBackClickListener(this));
        noVideoText = findViewById(R.id.txtNoVideo);
        videoList = findViewById(R.id.rv_videolist);

        creationPaths = new ArrayList<>();

        // The folder sits at the root of external storage. If it is missing or is a plain file, no
        // paths are added and the empty message is shown.
        File file = new File(Environment.getExternalStorageDirectory(), "Boomerang Video Maker");
        if (file.isDirectory()) {
            videoFiles = file.listFiles();
            // A folder that can't be listed gives null, and is shown as empty.
            if (videoFiles == null) {
                videoFiles = new File[0];
            }

            // Sorted by FileModifiedComparator before filtering, so the grid keeps that order.
            Arrays.sort(videoFiles, new FileModifiedComparator(this));
            for (File videoFile : videoFiles) {
                // A substring test, not a suffix test: clip.mp4 and clip.mp4.tmp both match, while
                // clip.MP4 does not.
                if (videoFile.getName().contains(".mp4")) {
                    creationPaths.add(videoFile.getAbsolutePath());
                }
            }

        }
        // With no matches, the grid is hidden behind the no-video text. The adapter is still
        // attached below, holding the empty list.
        if (creationPaths.size() <= 0) {
            noVideoText.setVisibility(View.VISIBLE);
            videoList.setVisibility(View.GONE);
        } else {
            noVideoText.setVisibility(View.GONE);
            videoList.setVisibility(View.VISIBLE);
        }

        // The adapter holds the static list itself, not a copy, which is what lets its delete
        // handler update the display.
        CreationAdapter mAdapter = new CreationAdapter(this, creationPaths, this);
        // Two cells per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        videoList.setLayoutManager(mLayoutManager);
        videoList.setAdapter(mAdapter);


    }

    /**
     * When online, opens the link from getQureka in a Custom Tabs style intent; otherwise shows a
     * toast. The intent is built as on the home screen, with the URL set as intent data and
     * started through ContextCompat.startActivity.
     */
    public void qureka_Ad(View view) {

        if (isNetworkAvailable(this)) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            CustomTabsIntentBuilder builder = new CustomTabsIntentBuilder();
            // OR-ing with 0xff000000 makes the toolbar color fully opaque.
            builder.toolbarColor = ContextCompat.getColor(this, R.color.colorPrimary) | 0xff000000;
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle bundle = new Bundle();
                bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(bundle);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Integer toolbarColor = builder.toolbarColor;
            Bundle colorBundle = new Bundle();
            if (toolbarColor != null) {
                colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
            }
            intent.putExtras(colorBundle);
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
            CustomTabsIntent customTabsIntent = new CustomTabsIntent(intent, null);
            customTabsIntent.intent.setPackage("com.android.chrome");
            Uri source = Uri.parse(LauncherActivity.appConfig.getQureka());
            customTabsIntent.intent.setData(source);
            ContextCompat.startActivity(this, customTabsIntent.intent, null);
        } else {
            Toast.makeText(this, "Check Internet Connection....", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only with a connected active network. A null active network gives false.
     */
    public final Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Binds each path to a grid cell. paths is the same list object as creationPaths, so removals
     * there show up after notifyDataSetChanged.
     */
    public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {
        public List<String> paths;
        public Context context;

        /**
         * Stores the list reference, not a copy, so later changes to creationPaths are what the
         * adapter counts and binds.
         */
        public CreationAdapter(Context context, ArrayList<String> paths, Activity mActivity) {
            this.context = context;
            this.paths = paths;
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }

        @Override
        public void onBindViewHolder(CreationViewHolder holder, final int position) {

            // Reads the adapter position rather than the position argument and captures it as i
            // for the click handlers. It matches the row's place in the list at bind time.
            final int i = holder.getAdapterPosition();
            final File sharingFile = new File(paths.get(i));
            holder.titleText.setText(sharingFile.getName());

            try {
                // Glide loads a preview from the file path into the thumbnail. The listeners are
                // attached after this call, so an exception here leaves this row without click
                // handlers.
                com.bumptech.glide.Glide.with(context).load(paths.get(i)).into(holder.thumbnail);

                holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sharingFile.mkdirs();
                        // Passes a file Uri to VideoPlayerActivity under the videoURI key.
                        Uri videoURI = Uri.fromFile(sharingFile);
                        Intent intent = new Intent(context, VideoPlayerActivity.class);
                        intent.putExtra("videoURI", videoURI);
                        startActivity(intent);
                    }
                });

                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the file is already gone, nothing is removed from the list. Otherwise
                        // the file is deleted and index i is dropped from creationPaths, whether
                        // or not delete succeeded. For example, deleting row 2 of 5 leaves 4
                        // paths, and rows 3 to 5 shift up by one.
                        if (sharingFile.exists()) {
                            sharingFile.delete();
                            creationPaths.remove(i);
                            // A full refresh rebinds every visible row, so each handler captures
                            // its new index after the shift.
                            notifyDataSetChanged();
                        }

                    }
                });

                holder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sharingFile.mkdirs();
                        // Uses the same FileProvider authority as the app share on the home
                        // screen. It must match a declared provider whose paths cover this folder,
                        // or getUriForFile throws.
                        Uri videoURI = FileProvider.getUriForFile(context, "cr.loopervideo.boomerate.boomerangvideo.provider", sharingFile);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
                        context.startActivity(Intent.createChooser(shareIntent, "share via"));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public CreationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view to the list itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_creation, parent, false);
            return new CreationViewHolder(itemView);
        }

        /**
         * Looks up the four child views once per holder, so binding reuses them instead of
         * searching again.
         */
        public class CreationViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public ImageView thumbnail;
            public ImageView shareButton;
            public ImageView deleteButton;

            public CreationViewHolder(View view) {
                super(view);

                this.titleText = view.findViewById(R.id.title);
                this.thumbnail = view.findViewById(R.id.thumbnail);
                this.shareButton = view.findViewById(R.id.iv_share);
                this.deleteButton = view.findViewById(R.id.iv_delete);

            }
        }
    }
}
