/*
 * Full-screen pager over a list of pictures passed in the fragment arguments. initData copies each
 * picture's url and id into two lists that stay parallel by index; the pager adapter reads the url
 * list object itself. Tapping a picture shows or hides the title and bottom bars, and edit mode
 * picks the album bar or the favorite bar by isAlbumType. Every action works on the picture at
 * currentIndex, which the page listener keeps current. Delete and remove call the server and then
 * drop that entry. Download saves the bitmap on a worker thread. Collect, move and add-to-other
 * open album selection, as a fragment on a pad and as an activity otherwise.
 */
package com.cyrevio.ambulatory.padfragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.base.BitmapSaver;
import com.cyrevio.ambulatory.base.SaveCallback;
import com.cyrevio.ambulatory.reserved.ReservedTwo;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.ambulatory.gallay.BigImageGalleryActivity;
import com.cyrevio.ambulatory.gallay.SelectAlbumActivity;
import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.base.PageManager;
import com.renvovik.commonlib.dialog.loading.LoadingDialog;
import com.renvovik.commonlib.dialog.pretty.SingleChoiceDialog;
import com.renvovik.commonlib.rxbus.BusMessage;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.util.DeviceUtil;
import com.renvovik.commonlib.util.ToastHelper;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.util.base.GlideImageLoader;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.BaseStringBean;
import com.veltevik.net.bean.amb.UserClassPictureBean;
import com.veltevik.net.util.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BigImageGalleryFragment extends BaseLibFragment {

    /**
     * Filled from UserPrefs.getUserId in initData and sent as the first argument of the delete and
     * remove requests.
     */
    private String userToken;

    private ViewPager viewPager;
    private RelativeLayout titleLayout;
    private TextView titleView;
    private TextView imageBackView;
    private TextView editView;

    /**
     * Page to show, read from "page_index" and then updated by onPageSelected; every action reads
     * it to choose its picture.
     */
    private int currentIndex;
    private String albumId;
    private String albumTitle;
    /**
     * True while the title bar is shown; only toggleBottomBar flips it.
     */
    private boolean bottomVisible = false;
    /**
     * True in edit mode; toggleEditMode flips it, and toggleBottomBar reads it to decide whether a
     * bottom bar appears.
     */
    private boolean editing = false;
    private boolean isAlbumType = true;     // true代表相册，false代表收藏

    /**
     * From "is_single_screen". It makes the back button use PageManager.goBack and makes
     * openSelectAlbum start an activity even on a pad.
     */
    private boolean isSingleScreen = false;

    private LinearLayout bottomLayout;

    private TextView collectionView;
    private TextView transferView;
    private TextView downloadView;
    private TextView deleteView;

    private LinearLayout favoriteBottomLayout;

    private TextView addOtherView;
    private TextView downloadFavoriteView;
    private TextView deleteFavoriteView;

    private PreviewPagerAdapter pagerAdapter;
    /**
     * The log tag is the simple name of BigImageGalleryActivity, not of this fragment.
     */
    private static String logTag = BigImageGalleryActivity.class.getSimpleName();

    /**
     * Replaced by the "info" argument; imageUrls and imageIds hold the same pictures' url and id
     * at the same index.
     */
    private ArrayList<UserClassPictureBean.PictureList> pictures = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();
    private ArrayList<String> imageIds = new ArrayList<>();
    private View rootView;

    // 移除与该位置地址相同（忽略大小写）的所有图片地址
    private void removeImageUrl(int position){
        // Reads the url first, then removes every case-insensitive match through the iterator,
        // which avoids ConcurrentModificationException. For example, [a, B, b] at position 1
        // leaves [a].
        String url = imageUrls.get(position);
        Iterator<String> iterator = imageUrls.iterator();
        while (iterator.hasNext()){
            if(iterator.next().equalsIgnoreCase(url)){
                iterator.remove();
            }
        }
    }

    /**
     * On a pad in split mode, replaces details_layout with SelectAlbumFragment and returns early,
     * because no intent is built. The transaction goes on the back stack under the class name, so
     * back returns here. On a phone, or in single screen mode, SelectAlbumActivity starts with the
     * same bundle. Single screen also adds the is_single_screen flag.
     */
    private void openSelectAlbum(Bundle bundle){
        Intent intent ;
        if(!isSingleScreen) {
            if (DeviceUtil.isPad(getActivity())) {
                SelectAlbumFragment fragment = new SelectAlbumFragment();
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(SelectAlbumFragment.class.getSimpleName());
                transaction.replace(AppResources.IdRes.details_layout, fragment).commit();
                return;
            }else {
                intent = new Intent(getActivity(), SelectAlbumActivity.class);
            }
        }else {
            bundle.putBoolean("is_single_screen",isSingleScreen);
            intent = new Intent(getActivity(), SelectAlbumActivity.class);
        }

        intent.putExtras(bundle);
        startActivity(intent);

    }

    private void initData() {
        userToken = UserPrefs.getInstance().getUserId();
        Bundle extra = getArguments();
        if (extra != null) {
            // Unchecked cast of the serialized list; a missing "info" leaves pictures null, so the
            // loop below would fail.
            pictures = (ArrayList<UserClassPictureBean.PictureList>)extra.getSerializable("info");
            albumId = extra.getString("image_id", "");
            currentIndex = extra.getInt("page_index");
            // getBoolean returns false when the key is absent, which puts the screen in favorites
            // mode.
            isAlbumType = extra.getBoolean("type");
            isSingleScreen = extra.getBoolean("is_single_screen");
            albumTitle = extra.getString("title");
            // Filled afresh: on a pad the view is made again on return from the back stack.
            imageUrls.clear();
            imageIds.clear();
            for(int i = 0;i<pictures.size();i++){
                imageUrls.add(pictures.get(i).getUrl());
                imageIds.add(pictures.get(i).getId());
            }

            // Needs titleView, so initView must run before initData.
            titleView.setText(albumTitle);

            Logger.logValueTagged(logTag,"listPicture"+new Gson().toJson(pictures)
            +albumId);
        }
        // Built even without arguments, over empty lists, giving a count of zero. The adapter
        // keeps this same list object, so later removals show up in getCount after
        // notifyDataSetChanged.
        pagerAdapter = new PreviewPagerAdapter(imageUrls, new PreviewPagerAdapter.OnPreviewClickListener() {
            @Override
            public void onPreviewClick() {

                toggleBottomBar();
            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Called after setAdapter so the index applies to the new adapter; ViewPager clamps an
        // index past the last page.
        viewPager.setCurrentItem(currentIndex);
    }

    /**
     * Only onPageSelected does work; it keeps currentIndex in step with the page on screen.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Delete and both download buttons ask for confirmation through SingleChoiceDialog first.
     * Collect, transfer and add-other act at once. deleteView deletes the picture from the server,
     * and deleteFavoriteView only removes it from the favorite album.
     */
    private void bindClickListeners() {
        imageBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single screen leaves through PageManager.goBack; otherwise handleBack is used.
                // Either way, message 310 is posted afterwards.
                if(isSingleScreen)
                PageManager.goBack((Context) BigImageGalleryFragment.this.getActivity());
                else
                    handleBack(v);
                RxBus.getInstance().post(310, new BusMessage());
            }
        });
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title embeds albumTitle; deleteImage runs only when the user presses OK.
                new SingleChoiceDialog.Builder(getActivity())
                        .setTitle("这将从您的" + albumTitle + "中删除该张照片")
                        .setOkText("移除本张照片")
                        .setMessageVisible(false)
                        .setOkListener(new SingleChoiceDialog.OkListener() {
                            @Override
                            public void onOk() {
                                deleteImage();
                            }
                        })
                        .show();
            }
        });
        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SingleChoiceDialog.Builder(getActivity())
                        .setTitle("将照片保存到本地手机")
                        .setOkText("下载")
                        .setMessageVisible(false)
                        .setOkListener(new SingleChoiceDialog.OkListener() {
                            @Override
                            public void onOk() {
                                downloadImage();
                            }
                        })
                        .show();

            }
        });
        collectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectImage();
            }
        });
        transferView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                moveImage();
            }
        });

        deleteFavoriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favorite bar's remove button calls removeImage, not deleteImage.
                new SingleChoiceDialog.Builder(getActivity())
                        .setTitle("这将从您的" + albumTitle + "中移除选中照片")
                        .setOkText("移除本张照片")
                        .setMessageVisible(false)
                        .setOkListener(new SingleChoiceDialog.OkListener() {
                            @Override
                            public void onOk() {
                                removeImage();
                            }
                        })
                        .show();
            }
        });

        addOtherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToOtherAlbum();
            }
        });

        downloadFavoriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SingleChoiceDialog.Builder(getActivity())
                        .setTitle("将照片保存到本地手机")
                        .setOkText("下载")
                        .setMessageVisible(false)
                        .setOkListener(new SingleChoiceDialog.OkListener() {
                            @Override
                            public void onOk() {
                                downloadImage();
                            }
                        })
                        .show();

            }
        });
    }

    /**
     * Removes the current picture from favorite album albumId. The body is a one-element JSON
     * array of its id, for example ["p1"]. No loading dialog is shown for this request.
     */
    private void removeImage(){
        if (imageIds.isEmpty()) {
            return;
        }
        ArrayList<String> imageids = new ArrayList<>();
        imageids.add(imageIds.get(currentIndex));
        final RequestBody requestParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson
                ().toJson(imageids));

        disposables.add(RetrofitFactory.createDefaultService(getActivity())
                .removeFavoriteMaterial(userToken,albumId,requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>() {
                    @Override
                    public void onNext(BaseStringBean baseStringBean) {
                        // Any other status only shows the server message and leaves both lists as
                        // they are.
                        if (baseStringBean.getStatus().equals("000")) {
                            ToastUtils.showLong("移除成功");
                            // Removes only the entry at currentIndex (url and id), then redraws all
                            // pages and posts ReservedTwo on EventBus.
                            imageUrls.remove(currentIndex);
                            imageIds.remove(currentIndex);
                            pagerAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new ReservedTwo());
                        } else {
                            ToastUtils.showLong(baseStringBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

    /**
     * Hiding clears the title and album bars and then, at the bottom, the favorite bar. Showing
     * makes the title visible. In edit mode, a favorite list shows the favorite bar and returns
     * early, so the last line is skipped; an album shows the album bar. Outside edit mode, no
     * bottom bar appears. Every path except the early return ends with the favorite bar hidden.
     */
    private void toggleBottomBar() {
        if (bottomVisible) {           // 隐藏标题栏和底栏
            bottomVisible = false;
            titleLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {                // 显示标题栏
            bottomVisible = true;
            titleLayout.setVisibility(View.VISIBLE);
            if (editing) {              // 编辑状态
                if(!isAlbumType){    //类型为收藏
                    bottomLayout.setVisibility(View.GONE);
                    favoriteBottomLayout.setVisibility(View.VISIBLE);
                    return;
                }else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        }
        favoriteBottomLayout.setVisibility(View.GONE);
    }

    /**
     * Leaving edit mode restores the back button and hides both bottom bars. Entering hides the
     * back button and shows the bar for the list type, with the same early return as
     * toggleBottomBar. titleLayout and bottomVisible are not changed here.
     */
    private void toggleEditMode() {
        if (editing) {          // 退出编辑
            editing = false;
            editView.setText("编辑");
            editView.setTextColor(getResources().getColor(AppResources.Color.text_black));
            imageBackView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        } else {                // 进入编辑
            editing = true;
            editView.setText("取消");
            editView.setTextColor(getResources().getColor(AppResources.Color.text_blue));
            imageBackView.setVisibility(View.GONE);
            if(!isAlbumType){       //点的就是收藏类型
                bottomLayout.setVisibility(View.GONE);
                favoriteBottomLayout.setVisibility(View.VISIBLE);
                return;
            }else {
                bottomLayout.setVisibility(View.VISIBLE);
            }

        }
        favoriteBottomLayout.setVisibility(View.GONE);
    }

    /**
     * Sends the current id as a one-element list, with albumId and myCollectionType, to album
     * selection.
     */
    private void addToOtherAlbum(){
        ArrayList<String> imageids = new ArrayList<>();
        imageids.add(imageIds.get(currentIndex));
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_id",imageids);
        bundle.putString("album_id", albumId);
        bundle.putString("type", SelectAlbumFragment.myCollectionType);
        openSelectAlbum(bundle);
    }

    /**
     * 移动照片
     */
    private void moveImage() {
        // Same bundle shape as addToOtherAlbum, but with yunTransType.
        ArrayList<String> imageids = new ArrayList<>();
        imageids.add(imageIds.get(currentIndex));
        Logger.logValueTagged(logTag,"toPostDelete="+new Gson().toJson(imageids));

        Bundle bundle = new Bundle();
        bundle.putSerializable("image_id",imageids);
        bundle.putString("album_id", albumId);
        bundle.putString("type", SelectAlbumFragment.yunTransType);
        openSelectAlbum(bundle);
    }

    /**
     * 收藏照片
     */
    private void collectImage() {
        // Uses putStringArrayList, sends no album_id and uses yunCollectionType.
        ArrayList<String> imageids = new ArrayList<>();
        imageids.add(imageIds.get(currentIndex));
        Logger.logValueTagged(logTag,"toPostDelete="+new Gson().toJson(imageids));

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("image_id",imageids);
        bundle.putString("type", SelectAlbumFragment.yunCollectionType);
        openSelectAlbum(bundle);
    }

    /**
     * 下载图片
     */
    private void downloadImage() {
        // Returns with no feedback on an empty list. Otherwise BitmapSaver runs on a new plain
        // Thread with the url at currentIndex.
        if (imageUrls.isEmpty()) {
            return;
        }
        LoadingDialog.show(getActivity(), "请稍等");
        BitmapSaver saver = new BitmapSaver(getActivity().getApplicationContext(),
                imageUrls.get(currentIndex), new SaveCallback() {
            @Override
            public void onError() {
                Logger.logValueTagged(logTag,"保存失败");
                LoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                Logger.logValueTagged(logTag,"保存成功");
                LoadingDialog.dismiss();
                // The success toast is posted to the main looper, so it runs on the UI thread
                // whichever thread calls onSuccess. onError only logs and closes the dialog.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.showSuccess(getActivity(), "下载成功");
                    }
                });
            }
        });
        new Thread(saver).start();
    }

    /**
     * 删除图片
     */
    private void deleteImage() {
        // Deletes the current picture on the server through deleteMaterial. The loading dialog
        // shown below is closed in both onNext and onError.
        if (imageIds.isEmpty()) {
            return;
        }

        ArrayList<String> imageids = new ArrayList<>();
        imageids.add(imageIds.get(currentIndex));
        Logger.logValueTagged(logTag,"toPostDelete="+new Gson().toJson(imageids));

        // Gson writes a String[] the same way as the list, so a single id gives the body ["p1"].
        String[] intArray = imageids.toArray(new String[imageids.size()]);

        // 删除照片
        LoadingDialog.show(getActivity(), "请稍等");
        final RequestBody requestParams =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson()
                        .toJson(intArray));
        disposables.add(RetrofitFactory.createDefaultService(getActivity())
                .deleteMaterial(userToken, requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>() {
                    @Override
                    public void onNext(BaseStringBean baseStringBean) {
                        LoadingDialog.dismiss();
                        if (baseStringBean.getStatus().equals("000")) {
                            ToastUtils.showLong("删除成功");
                            // Drops only the entry at currentIndex, url and id together, so the
                            // lists stay parallel.
                            imageIds.remove(currentIndex);
                            imageUrls.remove(currentIndex);
                            pagerAdapter.notifyDataSetChanged();
                            // Other components learn of the change through this ReservedTwo event;
                            // the pager is already redrawn by then.
                            EventBus.getDefault().post(new ReservedTwo());
                        } else {
                            ToastUtils.showLong(baseStringBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog.dismiss();
                    }
                })
        );
    }

    /**
     * Static, so it holds no reference to the fragment. It shares the caller's url list and
     * reports taps through OnPreviewClickListener.
     */
    private static class PreviewPagerAdapter extends PagerAdapter {
        private List<String> imageUrls;
        private OnPreviewClickListener clickListener;

        PreviewPagerAdapter(List<String> imageUrls, OnPreviewClickListener listener) {
            this.imageUrls = imageUrls;
            clickListener = listener;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned as the page key.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // With POSITION_NONE, every page is rebuilt after a removal. For example, removing
            // index 2 of 5 leaves 4 pages, and index 2 then shows the former fourth picture.
            return POSITION_NONE;           // 当数据集发生变化时，调用该方法，更新ViewPager所有的页
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates one page, loads its url through GlideImageLoader, adds it to the container
            // and returns the view itself as the key that isViewFromObject compares by identity.
            View itemView = LayoutInflater.from(container.getContext()).inflate(R2.Layout.image_preview, container, false);
            ImageView imageView = (ImageView) itemView.findViewById(R2.Id.image_preview);
            String imageUrl = imageUrls.get(position);
            GlideImageLoader.displayPreview(container.getContext(), imageView, imageUrl);
            container.addView(itemView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onPreviewClick();
                    }
                }
            });

            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (View) (object);
        }

        public interface OnPreviewClickListener {

            void onPreviewClick();
        }
    }

    /**
     * Finds every view in the rootView field; initData and bindClickListeners need these
     * references, so this runs first.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        bottomLayout = (LinearLayout) rootView.findViewById(AppResources.IdRes.ll_buttom);
        favoriteBottomLayout = (LinearLayout) rootView.findViewById(AppResources.IdRes.ll_buttom_favorite);
        collectionView = (TextView) rootView.findViewById(AppResources.IdRes.tv_collection);
        transferView = (TextView) rootView.findViewById(AppResources.IdRes.tv_transfor);
        downloadView = (TextView) rootView.findViewById(AppResources.IdRes.tv_download);
        deleteView = (TextView) rootView.findViewById(AppResources.IdRes.tv_delete);
        addOtherView = (TextView) rootView.findViewById(AppResources.IdRes.tv_add_other);
        downloadFavoriteView = (TextView) rootView.findViewById(AppResources.IdRes.tv_download_favorate);
        deleteFavoriteView = (TextView) rootView.findViewById(AppResources.IdRes.tv_delete_favorate);
        titleView = (TextView) rootView.findViewById(AppResources.IdRes.tv_title);
        imageBackView = (TextView) rootView.findViewById(AppResources.IdRes.image_back);
        editView = (TextView) rootView.findViewById(AppResources.IdRes.tv_edit);
        titleLayout = (RelativeLayout) rootView.findViewById(AppResources.IdRes.title);
        viewPager = (ViewPager) rootView.findViewById(R2.Id.viewpager);
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused. initView, initData and bindClickListeners run
        // again on each call, in that order: initData clears and refills the lists, and
        // setOnClickListener replaces the earlier listeners.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.activity_big_image_gallery, container, false);
        }
        initView(rootView);
        initData();
        bindClickListeners();
        return rootView;
    }
}
