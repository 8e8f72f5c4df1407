/*
 * Lists the sticker packs passed in the launching intent, with a banner ad, a preloaded
 * interstitial ad and a more-options menu. onCreate builds the adapter over that list. Each
 * onResume starts a background task that runs PackChecker on every pack and then gives the list
 * back to the adapter, and onPause cancels that task. Tapping a row's add button passes the pack's
 * identifier and name to the inherited addStickerPack.
 */
package com.galvitra.cartoonstickerforwhatsapp.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.helper.AdRequestHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galvitra.cartoonstickerforwhatsapp.R;
import com.galvitra.cartoonstickerforwhatsapp.adapter.StickerPackListAdapter;
import com.galvitra.cartoonstickerforwhatsapp.model.StickerPack;
import com.galvitra.cartoonstickerforwhatsapp.more.MoreMenu;
import com.galvitra.cartoonstickerforwhatsapp.utils.LayoutScaler;
import com.galvitra.cartoonstickerforwhatsapp.utils.PackChecker;
import com.galvitra.cartoonstickerforwhatsapp.viewholder.StickerPackViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ROTA_StickerPackListActivity extends AddStickerPackActivity {

    Context context;

    AdView adView;
    InterstitialAd interstitialAd ;

    private StickerPackListAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private StickerPackLoadTask loadTask;
    private TextView titleView;
    private RelativeLayout toolbarLayout;
    private ArrayList<StickerPack> stickerPacks;

    private final StickerPackListAdapter.OnAddButtonClickedListener packClickListener = (pack) -> addStickerPack(pack.identifier, pack.name);

    /**
     * The global layout listener stays registered, so the images-per-row cap is recomputed after
     * every layout pass, not only the first.
     */
    private void setupRecyclerView(List<StickerPack> stickerPackList) {
        adapter = new StickerPackListAdapter(stickerPackList, packClickListener);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateColumnCount());
    }

    /**
     * Fits as many preview images as the first visible row's image strip can hold, at least 1 and
     * at most 5. For example, a 700 px strip with 120 px images gives 700 / 120 = 5, which stays
     * 5, and a 100 px strip gives 0, which is raised to 1. If no row is laid out yet, the holder
     * is null and the adapter keeps its current value.
     */
    private void updateColumnCount() {
        int columnWidth = getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        StickerPackViewHolder firstVisibleView = (StickerPackViewHolder) recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
        if (firstVisibleView != null) {
            int layoutWidth = firstVisibleView.imageRowView.getMeasuredWidth();
            int maxNumberOfImagesThatFitInListItem = Math.max(layoutWidth / columnWidth, 1);
            int maximumNumberOfImages = Math.min(5, maxNumberOfImagesThatFitInListItem);
            adapter.setMaxImagesPerRow(maximumNumberOfImages);
        }
    }

    private void setupAdView() {
        adView = findViewById(R.id.adView);
        adView.loadAd(AdRequestHelper.buildAdRequest(this));
    }

    private void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_id));
        interstitialAd.loadAd(AdRequestHelper.buildAdRequest(this));
    }

    public void more(View view){
        MoreMenu.more(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rota_activity_sticker_pack_list);

        setupAdView();
        setupInterstitialAd();

        context = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        titleView = findViewById(R.id.tv_title);
        toolbarLayout = findViewById(R.id.relative_toolbar);
        recyclerView = findViewById(R.id.sticker_pack_list);
        stickerPacks = getIntent().getParcelableArrayListExtra("sticker_pack_list");
        setupRecyclerView(stickerPacks);

        LayoutScaler.scaleHeight(context,toolbarLayout , 200);
        LayoutScaler.scalePadding(context,toolbarLayout, 30);
        // Must run before more() is used, since MoreMenu caches the buttons found here in static
        // fields and more() reads them.
        MoreMenu.bindMenuButtons(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled AsyncTask skips onPostExecute, so a check still running cannot update the
        // adapter once the activity is paused.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh task is made every time, since an AsyncTask instance can be executed only once.
        loadTask = new StickerPackLoadTask(this);
        // The array holds the same StickerPack objects as stickerPacks, so the check results land
        // on the list's own packs.
        loadTask.execute(stickerPacks.toArray(new StickerPack[stickerPacks.size()]));
    }

    /**
     * Static and holding only a weak reference, so a pending task does not keep a closed activity
     * in memory.
     */
    static class StickerPackLoadTask extends AsyncTask<StickerPack, Void, List<StickerPack>> {

        private final WeakReference<ROTA_StickerPackListActivity> activityWeakReference;

        StickerPackLoadTask(ROTA_StickerPackListActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        /**
         * Runs on the background thread and sets each pack's result in place. If the activity is
         * already gone, the packs are returned without being checked.
         */
        protected final List<StickerPack> checkPacks(StickerPack... packs) {
            final ROTA_StickerPackListActivity activity = activityWeakReference.get();
            if (activity == null) {
                return Arrays.asList(packs);
            }
            for (StickerPack pack : packs) {
                pack.setCheckResult(PackChecker.check(activity, pack.identifier));
            }
            return Arrays.asList(packs);
        }

        /**
         * Runs on the main thread, where touching the adapter is allowed. It does nothing if the
         * activity has been collected.
         */
        protected void onPacksLoaded(List<StickerPack> stickerPacks) {
            ROTA_StickerPackListActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            activity.adapter.setStickerPacks(stickerPacks);
            activity.adapter.notifyDataSetChanged();
        }

        @Override
        protected List<StickerPack> doInBackground(StickerPack[] packs) {
            return checkPacks(packs);
        }

        @Override
        protected void onPostExecute(List<StickerPack> result) {
            onPacksLoaded(result);
        }
    }
}
