/*
 * Shows eye photo categories as tiles, each with a count and a cover image, plus a total tile,
 * using data from the classify summary service. initView looks up the views, starts the load and
 * wires the listeners. The response reaches handleClassifyList and then showCounts on the main
 * thread. Pull-to-refresh runs the same load again. Tapping a tile opens PictureGalleryActivity
 * with a type code and a title, where "-1" selects every category.
 */
package com.cyrevio.ambulatory.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.gallay.PictureGalleryActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.util.base.GlideImageLoader;
import com.renvovik.commonlib.view.MultiSwipeRefreshLayout;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.UserClassifyListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class EyePhotoTypeFragment extends BaseLibFragment {

    /**
     * Kept across onCreateView calls, so the layout is inflated once and the same views are reused
     * when the fragment's view is created again.
     */
    private View rootView;

    private MultiSwipeRefreshLayout swipeRefresh;
    private RelativeLayout allLayout;
    private RelativeLayout slitlampLayout;
    private RelativeLayout funduslampLayout;
    private RelativeLayout otherLayout;
    private TextView  totalNumText;
    private TextView  slitlampNumText;
    private TextView  funduslampNumText;
    private TextView  otherNumText;
    private ImageView slitlampImage;
    private ImageView funduslampImage;
    private ImageView otherImage;
    private ImageView allImage;


    /**
     * Cleared at the start of every response, then replaced with the response's own list when that
     * list is non-empty.
     */
    private ArrayList<UserClassifyListBean.UserClassifyListData> classifyList = new ArrayList<>();

    /**
     * Maps each entry's classify code to one tile: "0" is other, "1" is fundus lamp, "2" is slit
     * lamp. Any other code is ignored. The count text is copied into that tile's label and the
     * cover URL is loaded into its image.
     */
    private void showCounts(ArrayList<UserClassifyListBean.UserClassifyListData> list){

        for(int i = 0;i < list.size();i++){
             Long id = Long.parseLong(list.get(i).getLastMaterialId());
             String coverUrl = list.get(i).getCoverUrl();
             if(list.get(i).getClassify().equals("0")){
                 otherNumText.setText(list.get(i).getCount());
                 GlideImageLoader.displayImage(getActivity(),otherImage,coverUrl);
             }else if(list.get(i).getClassify().equals("1")){
                 funduslampNumText.setText(list.get(i).getCount());
                 // The "all" tile takes its cover from the classify "1" entry. If no such entry
                 // arrives, the all tile's image is left as it was.
                 GlideImageLoader.displayImage(getActivity(),allImage,coverUrl);
                 GlideImageLoader.displayImage(getActivity(),funduslampImage,coverUrl);
             }else if(list.get(i).getClassify().equals("2")){
                 slitlampNumText.setText(list.get(i).getCount());
                 GlideImageLoader.displayImage(getActivity(),slitlampImage,coverUrl);
             }
        }
       // The total is worked out from the three labels' current text, not from the list. For
       // example, labels "3", "5" and "2" give 10. A category missing from this response adds
       // whatever its label already shows from the layout or an earlier load.
       int total = Integer.parseInt(otherNumText.getText().toString()) + Integer.parseInt(funduslampNumText.getText().toString()) + Integer.parseInt(slitlampNumText.getText().toString());
        totalNumText.setText(Integer.valueOf(total).toString());
    }

    private void setClickListeners(){
        // One Intent and one Bundle are shared by all four tile listeners. Each click writes the
        // "type" and "title" keys again before putExtras, so the values from the latest click
        // replace those from the one before.
        final Intent intent = new Intent();
        intent.setClass(getActivity(), PictureGalleryActivity.class);
        final Bundle bundle = new Bundle();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadClassifyList();
            }
        });

        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // "-1" is the type code for the all-categories gallery. The other tiles pass their
               // classify codes "2", "1" and "0", which match the codes handled in showCounts.
               bundle.putString("type","-1");
               bundle.putString("title","所有");
               intent.putExtras(bundle);
               startActivity(intent);
            }
        });

        slitlampLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putString("type","2");
                bundle.putString("title","裂隙灯");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        funduslampLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putString("type","1");
                bundle.putString("title","眼底灯");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        otherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putString("type","0");
                bundle.putString("title","其他");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Runs the request on the io scheduler and delivers it on the main thread, so the handlers can
     * touch views. The subscription is added to the inherited disposables collection.
     */
    private void loadClassifyList(){
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).getClassifySummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<UserClassifyListBean>(getActivity(),false) {
                    @Override
                    public void onNext(UserClassifyListBean bean) {
                        handleClassifyList(bean);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // Stops the refresh spinner on failure as well. Without this, a failed
                        // pull-to-refresh would leave the spinner showing.
                        swipeRefresh.setRefreshing(false);
                    }
                }));
    }

    private void handleClassifyList(UserClassifyListBean bean){
        // The spinner is stopped first, so every response ends the refresh whatever its status.
        swipeRefresh.setRefreshing(false);
        classifyList.clear();
        // The toast branch runs when the status is not "000" and also when the status is "000" but
        // the data is null. A "000" response with an empty list changes no labels.
        if(bean.getStatus().equals("000") && bean.getData() != null){
            if(bean.getData().size() > 0){
                classifyList = bean.getData();
                showCounts(classifyList);
            }
        }else {
            ToastUtils.showLong(bean.getMessage());
        }

    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        swipeRefresh = (MultiSwipeRefreshLayout)rootView.findViewById(AppResources.IdRes.msrl);
        swipeRefresh.setSwipeableChildren(AppResources.IdRes.sv);

        allLayout = (RelativeLayout)rootView.findViewById(AppResources.IdRes.rl_all);
        slitlampLayout = (RelativeLayout)rootView.findViewById(AppResources.IdRes.rl_slitlamp);
        funduslampLayout = (RelativeLayout)rootView.findViewById(AppResources.IdRes.rl_funduslamp);
        otherLayout = (RelativeLayout)rootView.findViewById(AppResources.IdRes.rl_ohter);

        totalNumText = (TextView)rootView.findViewById(AppResources.IdRes.tv_all_num);
        slitlampNumText = (TextView)rootView.findViewById(AppResources.IdRes.tv_slitlamp_num);
        funduslampNumText = (TextView)rootView.findViewById(AppResources.IdRes.tv_funduslamp_num);
        otherNumText = (TextView)rootView.findViewById(AppResources.IdRes.tv_other_num);

        allImage = (ImageView)rootView.findViewById(AppResources.IdRes.sdv_all);
        slitlampImage = (ImageView)rootView.findViewById(AppResources.IdRes.sdv_slitlamp);
        funduslampImage = (ImageView)rootView.findViewById(AppResources.IdRes.sdv_funduslamp);
        otherImage = (ImageView)rootView.findViewById(AppResources.IdRes.sdv_other);

        // The load is started before the listeners are set. This is fine because the result comes
        // back later on the main thread, after every view field has been assigned above.
        loadClassifyList();
        setClickListeners();
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_eyephoto_type, container, false);
        }
        // Runs on every onCreateView, even when rootView is reused. Each time the view is created,
        // the listeners are set again and a fresh load is started.
        initView(rootView);
        return rootView;
    }
}
