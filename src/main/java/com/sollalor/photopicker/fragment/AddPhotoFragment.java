/*
 * Shows a grid of picked images and starts their uploads. onCreateView binds the grid, registers
 * for EventBus events and then builds the adapter over imagePaths, loading any images passed in
 * the arguments. Clicks on the grid open the picker or a preview through a picture service looked
 * up by route. Picker results and removals come back as events that change imagePaths in place
 * before it goes back to the adapter, whose updateData returns the upload tasks. startUpload
 * starts the adapter's tasks, and when the executor reports all tasks ended the adapter is
 * unregistered.
 */
package com.sollalor.photopicker.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cyveren.com.liblibrary.base.BaseV4Fragment;
import cn.cyveren.com.liblibrary.widget.gridview.WrapContentGridView;
import cn.branonex.com.uibase.entity.UploadRes;
import cn.branonex.com.uibase.event.PicRemoveEvent;
import cn.branonex.com.uibase.event.PicSelectgResult;
import cn.branonex.com.uibase.provider.IPictureService;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.sollalor.photopicker.R;
import com.sollalor.photopicker.R2;
import com.sollalor.photopicker.adapter.PhotoGridAdapter;
import com.lzy.okserver.task.XExecutor;
import com.lzy.okserver.upload.UploadTask;
import com.zxy.tiny.callback.FileBatchCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/photopicker/AddPhotoFragment")
public class AddPhotoFragment extends BaseV4Fragment implements FileBatchCallback, XExecutor.OnAllTaskEndListener {
    @BindView(R2.id.gridview)
    WrapContentGridView gridview;
    /**
     * These two codes are only stored in requestCode, which records whether the last click opened
     * the picker or the preview.
     */
    private static final int REQUEST_CAMERA_CODE = 11;
    private static final int REQUEST_PREVIEW_CODE = 22;
    /**
     * Read from the arguments and passed unchanged to the adapter and to the preview screen.
     */
    public int power;
    /**
     * Each event and compression callback mutates this same list instead of replacing it.
     */
    public ArrayList<UploadRes> imagePaths = new ArrayList<>();
    private PhotoGridAdapter adapter;//适配器
    View rootView;
    private int requestCode;
    /**
     * Holds whatever the adapter's updateData returned last.
     */
    private List<UploadTask<?>> tasks;
    List<String> pathList = new ArrayList<>();
    int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_photo, null);
        ButterKnife.bind(this, rootView);
        // Must be registered before a picker result or removal can arrive, or that event is lost.
        EventBus.getDefault().register(this);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, which runs again when the view is recreated.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {

        // The fragment needs an arguments bundle, since this line and the reads of power and type
        // below throw without one; the saved images are copied only when the list is non-empty.
        if (getArguments().getStringArrayList("list") != null) {
            List<UploadRes> savedList = (List<UploadRes>) getArguments().getSerializable("list");
            if (savedList != null) {
                if (savedList.size() > 0) {
                    imagePaths.addAll(savedList);
                }
            }
        }

        // getInt returns 0 for a missing key, so power and type default to 0.
        power = getArguments().getInt("power");
        type=getArguments().getInt("type");
        // The adapter holds imagePaths itself, so later changes to this list are what loadAdapter
        // hands back to it.
        adapter = new PhotoGridAdapter(getActivity(), imagePaths, 5, power,type);
        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the image count are the extra add cell. It opens the picker
                // for several pictures with camera, the ones shown chosen, up to the grid's five.
                // Any other position previews that image.
                if (position >= imagePaths.size()) {
                    // ARouter resolves the route to the PictureService implementation shown with
                    // this fragment.
                    IPictureService pictureService = (IPictureService) ARouter.getInstance().build("/photopicker/PictureService").navigation();
                    pictureService.seletcMULTIPicture(getActivity(), imagePaths, true, 5);
                    requestCode=REQUEST_CAMERA_CODE;
                } else {
                    IPictureService pictureService = (IPictureService) ARouter.getInstance().build("/photopicker/PictureService").navigation();
                    // The preview opens on the tapped image.
                    pictureService.showPicture(getActivity(), imagePaths, power, position);
                    requestCode=REQUEST_PREVIEW_CODE;

                }

            }
        });
    }


    //当有一个item被移除
    public void onEventMainThread(PicRemoveEvent event) {

        // The index must be in range and the path at that index must match, so a stale event is
        // ignored; with three images, an event for index 3 does nothing.
        if (event.getIndex() < imagePaths.size() && event.getPath().equals(imagePaths.get(event.getIndex()).getPath())) {
            imagePaths.remove(event.getIndex());
            loadAdapter(imagePaths);
        }
    }



    /**
     * A null result or list leaves the grid as it is, while an empty list clears it.
     */
    public void onEventMainThread(PicSelectgResult result) {
        if (result != null && result.getResultList() != null) {
            Log.d("lib009","图片=============》"+ JSON.toJSONString(result.getResultList()));
            imagePaths.clear();
            imagePaths.addAll(result.getResultList());
            loadAdapter(imagePaths);
        }
    }

    /**
     * Refreshes the grid and keeps the task list that the adapter returns.
     */
    private void loadAdapter(ArrayList<UploadRes> paths){
        tasks = adapter.updateData(paths);


    }



    /**
     * Called by the upload executor once every task has finished.
     */
    @Override
    public void onAllTaskEnd() {
        over();
    }

    private void over(){
        adapter.unRegister();
        Log.d("lib009","over()");
    }

    //压缩完回调
    @Override
    public void callback(boolean isSuccess, String[] outfile) {

        Log.d("lib009","图片 压缩=============》"+ JSON.toJSONString(outfile));
        // Compressed files replace paths by position, and only when the counts match; with three
        // images and three output files, image i gets outfile[i], and on failure or a count
        // mismatch the original paths stay.
        if(isSuccess && imagePaths.size()==outfile.length){
            for(int i=0;i<imagePaths.size();i++){
                imagePaths.get(i).setPath(outfile[i]);
            }
        }
        // The adapter is refreshed whether or not the paths changed.
        tasks = adapter.updateData(imagePaths);
    }


    //开始上传
    public boolean startUpload()  {
        // Rebuilds the adapter's tasks from the current images before they are read; the returned
        // list is not stored in tasks here.
        adapter.updateData(imagePaths);
        // Returns false when there is no task, so the caller knows nothing started.
        if (adapter.getUploadTask() != null && adapter.getUploadTask().size() > 0) {
            for (UploadTask<String> task : adapter.getUploadTask()) {
                task.start();
            }
            return true;
        }else{
            return false;
        }
    }


    /**
     * Returns the adapter's list, not imagePaths.
     */
    public List<UploadRes> getPathList() {
        return adapter.getPathList();
    }
}
