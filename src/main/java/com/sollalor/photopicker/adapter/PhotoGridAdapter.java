/*
 * Shows a photo grid like GridAdapter, and also uploads the local images through OkGo and OkUpload
 * and draws each cell's progress. updateData(List) creates one task per entry in values, keeps the
 * tasks for local paths in uploadTask and refreshes the grid. getView then binds each local image
 * cell to values.get(position) and registers a ListUploadListener. Each successful finish adds the
 * returned UploadRes to pathList; when pathList is as large as uploadTask, getPathList adds the
 * remote entries and the list is posted as a PhotoUploadEvent on EventBus. updateData(int) instead
 * reloads values from saved tasks by status.
 */
package com.sollalor.photopicker.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.cyveren.com.liblibrary.base.BaseApplication;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.utils.AppUtil;
import cn.cyveren.com.liblibrary.widget.ProgressCircle;
import cn.branonex.com.uibase.config.APPUrLConfig;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.UploadRes;
import cn.branonex.com.uibase.event.PhotoUploadEvent;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.sollalor.photopicker.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.db.UploadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.upload.UploadListener;
import com.lzy.okserver.upload.UploadTask;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * 照片适配器
 */

@SuppressWarnings("ALL")
public class PhotoGridAdapter extends BaseAdapter {

    private Context context;

    private int columnWidth;

    public int power;//权限管理
    private int size;//上传图片的数量
    /**
     * Results of successful uploads in the current batch, later joined by the remote entries of
     * listUrls; this list is carried by PhotoUploadEvent.
     */
    private List<UploadRes> pathList = new ArrayList<>();
    /**
     * Tasks for local paths only; its size is the number of successes that completes a batch.
     */
    private List<UploadTask<String>> uploadTask = new ArrayList<>();

    /**
     * Entry count of the last batch, remote entries included.
     */
    private int uploadNum;

    private ArrayList<UploadRes> listUrls;

    public int uploadType;//上传文件的类型

    public PhotoGridAdapter(Context context, ArrayList<UploadRes> listUrls, int size, int power, int uploadType) {
        this.listUrls = listUrls;
        this.context = context;
        this.size = size;
        this.power = power;
        this.uploadType = uploadType;
        // pinfo supplies the versionCode and versionName headers of each upload request built in
        // updateData(List).
        pm = context.getPackageManager();
        try {
            pinfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        //根据权限管理判断是否显示添加按钮
        int count = 0;
        // Same rule as GridAdapter: power 0 shows one add cell until the list reaches size, and
        // power 1 shows only the images.
        switch (power) {
            case 0:
                if (listUrls == null || listUrls.size() == 0) {//当集合为0或集合= =空集合时adapter 的数量是1
                    count = 1;
                } else {
                    int selectedDataSize = listUrls.size();
                    if (selectedDataSize == size) {//当选择的图片等于最大数量时adapter数量为最大数量
                        count = size;
                    } else {//当选择的图片小于最大数量时 +1后返回
                        count = selectedDataSize + 1;
                    }
                }

                break;
            case 1:
                count = listUrls.size();
                break;

        }

        return count;
    }

    @Override
    public UploadRes getItem(int i) {
        Log.d("lib093", "getItem=============>" + i);

        if (listUrls != null && listUrls.size() == size) {
            return listUrls.get(i);
        } else {
            // Images sit at positions 0 to size - 1, as getView places them; the add cell has none.
            if (listUrls != null && i < listUrls.size()) {
                return listUrls.get(i);
            } else {
                return null;
            }
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * -1 until updateData(int) runs; it prefixes every listener tag and, once set, makes onFinish
     * reload values.
     */
    private int type = -1;

    @Override
    public View getView(final int position, View v, ViewGroup vg) {
        ViewHodle viewHodle;
        if (v == null) {
            viewHodle = new ViewHodle();
            v = LayoutInflater.from(context).inflate(R.layout.item_image, null);
            viewHodle.imageView = v.findViewById(R.id.imageView);
            viewHodle.progressBar = v.findViewById(R.id.pb);
            viewHodle.ll_popup_hide = v.findViewById(R.id.ll_popup_hide);
            v.setTag(viewHodle);
        } else {
            viewHodle = (ViewHodle) v.getTag();
        }
        if (position >= size) {
            viewHodle.imageView.setVisibility(View.GONE);
        }
        // ListUploadListener sets this flag on the holder itself, so after recycling the bar
        // follows the holder's last upload state.
        if (!viewHodle.isUploadIng) {
            viewHodle.progressBar.setVisibility(View.GONE);
        } else {
            viewHodle.progressBar.setVisibility(View.VISIBLE);
        }
        if (isShowAddItem(position)) {
            Glide.with(BaseApplication.context)
                    .load(R.mipmap.icon_add)
                    .into(viewHodle.imageView);
            viewHodle.imageView.setBackgroundResource(R.color.white);
            viewHodle.ll_popup_hide.setVisibility(View.GONE);
        } else {
            thumbnailPath = listUrls.get(position).getPath();
            if (!thumbnailPath.startsWith("http")) {
                //本地图片绑定对应的上传任务以显示进度
                path = "file://" + thumbnailPath;
                // values.get(position) relies on values listing tasks in the same order as
                // listUrls, as updateData(List) builds them; refresh draws the task's current
                // fraction at once.
                if (!listUrls.get(position).getPath().startsWith("http") && !TextUtils.isEmpty(listUrls.get(position).getPath())) {
                    if (values != null && values.size() > 0) {
                        UploadTask task = values.get(position);
                        // With type -1 and a task tag t the result is -1_t; the listener and the
                        // holder share it so onProgress can tell whether the holder still shows
                        // this task.
                        String stringTag = createTag(task);
                        viewHodle.setTag(stringTag);
                        task.register(new ListUploadListener(stringTag, viewHodle));
                        viewHodle.setTask(task);
                        viewHodle.bind();
                        viewHodle.refresh(task.progress);
                    }
                }

            } else {
                path = thumbnailPath;
            }
            // Cells that have a path show the image centred without scaling.
            if (!TextUtils.isEmpty(listUrls.get(position).getPath())) {
                viewHodle.imageView.setScaleType(ImageView.ScaleType.CENTER);
            }
            Glide.with(BaseApplication.context)
                    .load(path)
                    .into(viewHodle.imageView);
        }
        return v;
    }

    private boolean isShowAddItem(int position) {
        int selectedDataSize = listUrls == null ? 0 : listUrls.size();
        return position == selectedDataSize;
    }

    private List<UploadTask<?>> values;
    PackageManager pm;
    PackageInfo pinfo;


    /**
     * Drops every task held by OkUpload and the results of an earlier batch, and builds one saved
     * but unstarted POST per entry. The returned list goes to the caller.
     */
    public List<UploadTask<?>> updateData(List<UploadRes> listUrls) {
        uploadTask.clear();
        // A new batch counts its own results only.
        pathList.clear();
        // Resetting type keeps new tags at the -1 prefix and stops onFinish from reloading values
        // for this batch.
        type = -1;
        OkUpload.getInstance().removeAll();
        values = new ArrayList<>();
        if (listUrls != null) {
            uploadNum = listUrls.size();
            // Tasks are indexed by this argument's order, so it should match the adapter's own
            // listUrls entry for entry.
            for (int i = 0; i < listUrls.size(); i++) {
                UploadRes entity = listUrls.get(i);
                List<File> files = new ArrayList<>();
                files.add(new File(entity.getPath()));
                // uploadType is sent both as a header and as a form field; the file goes out as
                // the multipart part named file.
                PostRequest<String> request = OkGo.<String>post(AopUtil.getInstance().getUrl() + APPUrLConfig.UPLOAD)//
                        .headers("deviceId", AppUtil.getIMEI(context))
                        .headers("Content-Type", "multipart/form-data")
                        .headers("platform", "Android")
                        .headers("versionCode", String.valueOf(pinfo.versionCode))
                        .headers("versionName", pinfo.versionName)
                        .headers("Authorization", AopUtil.getInstance().getUserDate().getAuthorization())
                        .headers("type", String.valueOf(uploadType))
                        .params("type", String.valueOf(uploadType))
                        .addFileParams("file", files)
                        .converter(new StringConvert());
                // A random UUID tag keeps each task distinct in OkUpload's task map, and extra1
                // keeps the source entry on the task.
                UploadTask<String> uploadTask = OkUpload.request(UUID.randomUUID().toString(), request)//
                        .priority(100)
                        .extra1(entity)
                        .save();
                values.add(uploadTask);
                // Remote entries still get a task so values stays aligned with positions, but only
                // local ones count toward completion.
                if (!entity.getPath().startsWith("http")) {
                    this.uploadTask.add(uploadTask);

                }
            }
        }
        notifyDataSetChanged();
        return values;
    }

    /**
     * Uses the same tag format as getView, so it matches only listeners created while type held
     * its current value.
     */
    public void unRegister() {
        Collection<UploadTask<?>> values = OkUpload.getInstance().getTaskMap().values();
        for (UploadTask<?> uploadTask : values) {
            uploadTask.unRegister(createTag(uploadTask));
        }
    }

    private String createTag(UploadTask<?> task) {
        return type + "_" + task.progress.tag;
    }

    /**
     * Drives one holder's overlay and progress bar and collects the batch result; getView
     * registers one for each bound local cell.
     */
    private class ListUploadListener extends UploadListener<String> {
        private ViewHodle holder;

        ListUploadListener(Object tag, ViewHodle viewHodle) {
            super(tag);
            holder = viewHodle;
        }

        @Override
        public void onStart(Progress progress) {
            holder.ll_popup_hide.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.isUploadIng = true;
        }

        @Override
        public void onProgress(Progress progress) {
            // A recycled holder may now show another task; the tag check keeps a stale listener
            // from drawing on it.
            if (tag.equals(holder.getTag())) {
                holder.refresh(progress);
            }
            holder.isUploadIng = true;
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) {
                Toast.makeText(context, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                throwable.printStackTrace();
            }
            holder.isUploadIng = false;
        }

        @Override
        public void onFinish(String s, Progress progress) {
            // When a status filter is active, values is reloaded so cells rebind to the restored
            // tasks.
            if (type != -1) {
                updateData(type);
            }
            BaseResponse response = JSON.parseObject(s, BaseResponse.class);
            holder.ll_popup_hide.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.isUploadIng = false;
            Log.d("lib009", "图片上传成功");
            // Only code 0 adds a result: with 3 local entries and 1 remote, the third success
            // makes pathList size 3 equal to uploadTask size, getPathList prepends the remote
            // entry and the event carries all 4.
            if (response.getCode() == 0) {
                UploadRes uploaded = JSON.parseObject(response.getData(), UploadRes.class);
                // contains relies on UploadRes equality, so a repeated result is stored once.
                if (!pathList.contains(uploaded)) {
                    pathList.add(uploaded);
                }

                if (pathList.size() == uploadTask.size()) {
                    // Called for the remote entries it prepends to pathList itself before the
                    // event takes that list.
                    getPathList();
                    PhotoUploadEvent photoUploadEvent = new PhotoUploadEvent();
                    photoUploadEvent.setList(pathList);
                    EventBus.getDefault().post(photoUploadEvent);
                }

            }
        }

        @Override
        public void onRemove(Progress progress) {
            holder.isUploadIng = false;
        }
    }

    /**
     * Status filters for updateData(int), selecting all, finished or in-progress tasks from
     * UploadManager.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;


    public void updateData(int type) {
        this.type = type;
        // Any other value leaves values unchanged but still resets converters and refreshes the
        // grid.
        if (type == TYPE_ALL) {
            values = OkUpload.restore(UploadManager.getInstance().getAll());
        }
        if (type == TYPE_FINISH) {
            values = OkUpload.restore(UploadManager.getInstance().getFinished());
        }
        if (type == TYPE_ING) {
            values = OkUpload.restore(UploadManager.getInstance().getUploading());
        }
        // Restored requests get a StringConvert, so finished tasks hand the body to
        // ListUploadListener as a String, like tasks built in updateData(List).
        for (UploadTask task : values) {
            ((Request) task.progress.request).converter(new StringConvert());

        }
        notifyDataSetChanged();
    }

    /**
     * Per-cell holder that also keeps its upload flag, bound task and listener tag across
     * recycling.
     */
    public class ViewHodle {
        ImageView imageView;
        ProgressCircle progressBar;
        LinearLayout ll_popup_hide;
        boolean isUploadIng = false;
        private UploadTask<?> task;
        private String tag;


        public void setTask(UploadTask<?> task) {
            this.task = task;
        }

        public void bind() {
            Progress progress = task.progress;
        }

        public void refresh(Progress progress) {
            Log.d("lib093", "getItem=============>" + progress.fraction);

            // The fraction runs from 0 to 1 and is scaled to a maximum of 10000: 0.375 becomes
            // 3750 of 10000.
            progressBar.setProgress((int) (progress.fraction * 10000), 10000);
        }

        public void setTag(String stringTag) {
            tag = stringTag;
        }

        public String getTag() {
            return tag;
        }
    }

    String thumbnailPath;
    String path;

    /**
     * 功能描述：获取上传图片地址,返回的就是照片地址
     */
    public List<UploadRes> getPathList() {
        // Remote entries, whose paths start with http, go to the front unless already present; the
        // returned copy passes through a HashSet, so duplicates collapse but order is not kept.
        for (UploadRes res : listUrls) {
            if (res.getPath().startsWith("http")) {
                if (!pathList.contains(res)) {
                    pathList.add(0, res);
                }
            }
        }
        return new ArrayList<>(new HashSet(pathList));
    }

    public List<UploadTask<String>> getUploadTask() {
        // Returns the live list that updateData(List) refills, not a copy.
        return uploadTask;
    }
}
