/*
 * Shows Aria download tasks in a list and lets the user control each task from its row. Each bind
 * goes through handleProgress, which fills the row from the entity's state and progress. It also
 * attaches a DownloadClickListener that starts, resumes or stops the task, or opens a finished
 * file. A long press offers to cancel the task, keeping or deleting its file. Download callbacks
 * call setProgress and updateState, which use mPositions to map a task key to its row before
 * replacing that row's entity and refreshing it.
 */
package com.ralverel.yysp.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.constraintlayout.widget.R;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.wrapper.ITaskWrapper;
import com.arialyy.aria.util.CommonUtil;
import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.ralverel.yysp.base.BaseAdapter;
import com.ralverel.yysp.databinding.ItemDownBinding;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;


import util.AppUtils;
import util.StringDecoder;



/**
 * Every row uses the same ItemDownBinding layout; the row data are the shared data list inherited
 * from BaseAdapter.
 */
public class DownAdapter extends BaseAdapter<AbsEntity> {

    /**
     * Maps each task key (URL for single downloads, group hash for groups) to its index in data.
     * It is filled in the constructor and rebuilt only when updateState sees a cancelled task.
     */
    private final Map<String, Integer> mPositions = new ConcurrentHashMap<>();

    /**
     * Cancels the task through the Aria loader that matches its task type. removeFile is passed
     * on, so Aria decides whether the downloaded file is deleted. A null entity, or one with id
     * -1, is ignored.
     */
    private void cancel(AbsEntity entity, boolean removeFile) {
        if (entity == null) return;
        if (entity.getId() != -1) {
            switch (entity.getTaskType()) {
                case ITaskWrapper.D_HTTP:
                case ITaskWrapper.M3U8_VOD:
                    // HTTP and M3U8 VOD tasks share the single-download loader and are addressed
                    // by their stored id.
                    Aria.download(context)
                            .load(entity.getId())
                            .ignoreCheckPermissions()
                            .cancel(removeFile);
                    break;
                case ITaskWrapper.DG_HTTP:
                    Aria.download(context)
                            .loadGroup(entity.getId())
                            .ignoreCheckPermissions()
                            .cancel(removeFile);
                    break;
                case ITaskWrapper.D_FTP:
                    Aria.download(context)
                            .loadFtp(entity.getId())
                            .ignoreCheckPermissions()
                            .cancel(removeFile);
                    break;
                case ITaskWrapper.D_FTP_DIR:
                    Aria.download(context)
                            .loadFtpDir(entity.getId())
                            .ignoreCheckPermissions()
                            .cancel(removeFile);
                    break;
            }
        }
    }

    /**
     * Rebinds one row from scratch: status label, progress bar, icon, name, time or size text, and
     * both click handlers. It runs on every bind, so each value it sets must be set on all paths
     * or a recycled row can keep another task's value.
     */
    @SuppressLint({"", "NotifyDataSetChanged", "ResourceAsColor", "RestrictedApi"})
    private void handleProgress(ViewBinding binding, AbsEntity record) {
        ItemDownBinding view = (ItemDownBinding) binding;
        String status = "";
        int p = 0;
        view.progressBar.setVisibility(View.VISIBLE);
        // Picks the button label by task state. States not listed, such as cancel, leave status
        // empty, and STATE_COMPLETE also hides the progress bar.
        switch (record.getState()) {
            case IEntity.STATE_WAIT:
                status = stringDecrypt("", 117);
                break;
            case IEntity.STATE_OTHER:
            case IEntity.STATE_FAIL:
                status = stringDecrypt("", 117);
                break;
            case IEntity.STATE_STOP:
                status = stringDecrypt("", 117);
                break;
            case IEntity.STATE_PRE:
            case IEntity.STATE_POST_PRE:
            case IEntity.STATE_RUNNING:
                status = stringDecrypt("", 117);
                break;
            case IEntity.STATE_COMPLETE:
                view.progressBar.setProgress(100);
                view.progressBar.setVisibility(View.INVISIBLE);
                status = stringDecrypt("", 117);
                if (isSimpleDownload(record)) {
                    ((DownloadEntity) record).getFilePath();
                } else {
                    ((DownloadGroupEntity) record).getAlias();
                }
                break;
        }
        long fileSize = record.getFileSize();
        long currentProgress = record.getCurrentProgress();
        // Percentage is integer arithmetic on bytes, e.g. 512 of 2048 gives 512*100/2048 = 25. The
        // multiplication is done in long before the cast, and a zero file size leaves p at 0
        // instead of dividing by zero.
        if (fileSize != 0) {
            p = (int) (currentProgress * 100 / fileSize);
        }
        view.button.setText(status);
        view.progressBar.setProgress(p);
        try {
            // getStr holds extra data attached to the task. When it equals one marker string, the
            // icon shows the tinted, padded placeholder look. Otherwise the text is treated as
            // JSON with a thumbnail URL.
            if (record.getStr().equals(stringDecrypt("", 117))) {
                view.imageview1.setPadding((int) ViewUtils.dpToPx(context, 14), (int) ViewUtils.dpToPx(context, 14), (int) ViewUtils.dpToPx(context, 14), (int) ViewUtils.dpToPx(context, 14));
                view.iconCard.setCardBackgroundColor(com.google.android.material.color.MaterialColors.getColor(context, R.attr.colorPrimary, R.color.md_theme_dark_primary));
                view.imageview1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.md_theme_dark_background)));
            }else if (!record.getStr().equals(stringDecrypt("", 117))) {
                view.imageview1.setPadding((int) ViewUtils.dpToPx(context, 0), (int) ViewUtils.dpToPx(context, 0), (int) ViewUtils.dpToPx(context, 0), (int) ViewUtils.dpToPx(context, 0));
                view.iconCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.md_theme_dark_background));
                view.imageview1.setImageTintList(null);
                // Parses getStr as a JSON object and takes one nested object. That object is
                // re-serialized and parsed again to get a plain map, and one of its values is
                // loaded into the icon with Glide as a URL string.
                HashMap<String, Object> fields = new com.google.gson.Gson().fromJson(record.getStr(), new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
                }.getType());
                HashMap<String, Object> item = new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(fields.get(stringDecrypt("", 117))), new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
                }.getType());
                Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 117)))).into(view.imageview1);
            } else {
                view.imageview1.setPadding((int) ViewUtils.dpToPx(context, 14), (int) ViewUtils.dpToPx(context, 14), (int) ViewUtils.dpToPx(context, 14), (int) ViewUtils.dpToPx(context, 14));
                view.iconCard.setCardBackgroundColor(com.google.android.material.color.MaterialColors.getColor(context, R.attr.colorPrimary, R.color.md_theme_dark_primary));
                view.imageview1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.md_theme_dark_background)));
            }
        }catch (Exception e){
            // A null getStr, malformed JSON or a missing nested object lands here, and the icon
            // views keep whatever they last showed.
            e.printStackTrace();
        }
        // A fresh listener is made on every bind and captures this record. After setProgress or
        // updateState swap in a newer entity and rebind, the click sees the current state.
        DownloadClickListener mListener = new DownloadClickListener(record);
        view.button.setOnClickListener(mListener);
        view.name.setText(isSimpleDownload(record) ? ((DownloadEntity) record).getFileName() : ((DownloadGroupEntity) record).getAlias());
        // getCompleteTime is formatted with a pattern held as an encoded string. The text is only
        // shown when the status equals one particular label.
        Date date = new Date(record.getCompleteTime());
        @SuppressLint("SimpleDateFormat") DateFormat format = new SimpleDateFormat(stringDecrypt("", 117));
        view.speed.setText(format.format(date));
        // For that status the row shows the total size and the time. Every other status shows
        // current size and total size joined by a separator string, and hides the time.
        if (status.equals(stringDecrypt("", 117))) {
            view.fileSize.setText(CommonUtil.formatFileSize(record.getFileSize()));
            view.speed.setVisibility(View.VISIBLE);
        }else {
            view.fileSize.setText(covertCurrentSize(currentProgress) + stringDecrypt("", 117) + CommonUtil.formatFileSize(fileSize));
            view.speed.setVisibility(View.INVISIBLE);
        }
        // A long press opens a two-button dialog for removing the task. Both buttons start with
        // null listeners, and their real handlers are attached once the dialog is shown.
        view.cardview.setOnLongClickListener(v -> {
            final androidx.appcompat.app.AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("", 117),null)
                    .setNegativeButton(stringDecrypt("", 117),null)
                    .create();
            alertDialog.setTitle(stringDecrypt("", 117));
            alertDialog.setMessage(stringDecrypt("", 117));
            // AlertDialog buttons only exist after show(), so the handlers are attached here.
            // Because they replace the default listener, the dialog no longer closes by itself,
            // and each handler calls dismiss.
            alertDialog.setOnShowListener(dialog -> {
                Button deleteAndCancel = alertDialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE);
                deleteAndCancel.setOnClickListener(button -> cancelKeepingFile(alertDialog, record, button));
                Button cancelButton = alertDialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE);
                cancelButton.setOnClickListener(button -> cancelDeletingFile(alertDialog, record, button));

            });
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.show();
            // Returning false reports the long press as not consumed.
            return false;
        });
    }

    /**
     * Pauses a running task through the loader for its type, with the same null and id -1 guards
     * as cancel. An FTP directory task is left untouched.
     */
    private void stop(AbsEntity entity) {
        if (entity == null) return;
        if (entity.getId() != -1) {
            switch (entity.getTaskType()) {
                case ITaskWrapper.D_HTTP:
                case ITaskWrapper.M3U8_VOD:
                    Aria.download(context)
                            .load(entity.getId())
                            .ignoreCheckPermissions()
                            .stop();
                    break;
                case ITaskWrapper.DG_HTTP:
                    Aria.download(context)
                            .loadGroup(entity.getId())
                            .ignoreCheckPermissions()
                            .stop();
                    break;
                case ITaskWrapper.D_FTP:
                    Aria.download(context)
                            .loadFtp(entity.getId())
                            .ignoreCheckPermissions()
                            .stop();
                    break;
                case ITaskWrapper.D_FTP_DIR:

                    break;
            }
        }
    }

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList or construction throws
     * ClassCastException. Positions are recorded in list order, starting at 0.
     */
    public DownAdapter(List<AbsEntity> list) {
        super((ArrayList<AbsEntity>) list);
        int i = 0;
        for (AbsEntity entity : list) {
            mPositions.put(getKey(entity), i++);
        }
    }

    /**
     * A negative size, which a task without progress can report, is replaced by a fixed text
     * instead of being formatted as bytes.
     */
    private String covertCurrentSize(long size) {
        if (size < 0) {
            return stringDecrypt("", 117);
        }
        return CommonUtil.formatFileSize(size);
    }

    /**
     * Single downloads are keyed by URL and groups by group hash. Any other entity type gets an
     * empty key, so such entities all collide on one map entry.
     */
    private String getKey(AbsEntity entity) {
        String key = "";
        if (entity instanceof DownloadEntity) {
            DownloadEntity entity1 = (DownloadEntity) entity;
            key = entity1.getUrl();
        } else if (entity instanceof DownloadGroupEntity) {
            DownloadGroupEntity entity1 = (DownloadGroupEntity) entity;
            key = entity1.getGroupHash();
        }
        return key;
    }

    /**
     * Scans the key set linearly and returns the stored index, or -1 when the key is unknown.
     * Callers must check for -1 and for an index at or past data.size().
     */
    private synchronized int indexItem(String key) {
        for (String k : mPositions.keySet()) {
            if (k.equals(key)) {
                return mPositions.get(k);
            }
        }
        return -1;
    }

    /**
     * True only for DownloadEntity. Callers treat every other entity as a DownloadGroupEntity when
     * casting, so an entity of any other type throws ClassCastException there.
     */
    private boolean isSimpleDownload(AbsEntity task) {
        if (task instanceof DownloadEntity) {
            return true;
        }
        return false;
    }

    /**
     * 删除任务
     *
     */
    private void cancelKeepingFile(androidx.appcompat.app.AlertDialog alertDialog, AbsEntity record, View button) {
        // Dismisses the dialog, drops the row and refreshes the whole list before asking Aria to
        // cancel. The false flag tells Aria to keep the downloaded file.
        alertDialog.dismiss();
        data.remove(record);
        notifyDataSetChanged();
        cancel(record, false);
    }

    /**
     * Same sequence as cancelKeepingFile, but passes true so Aria also removes the downloaded
     * file.
     */
    private void cancelDeletingFile(androidx.appcompat.app.AlertDialog alertDialog, AbsEntity record, View button) {
        alertDialog.dismiss();
        data.remove(record);
        notifyDataSetChanged();
        cancel(record, true);
    }

    /**
     * Resumes an existing task by id through the loader for its type. Unlike stop and cancel it
     * has no null or id guard, so callers must pass a task that Aria already knows.
     */
    private void resume(AbsEntity entity) {
        switch (entity.getTaskType()) {
            case ITaskWrapper.D_HTTP:
            case ITaskWrapper.M3U8_VOD:
                Aria.download(context)
                        .load(entity.getId())
                        .ignoreCheckPermissions()
                        .resume(true);
                break;
            case ITaskWrapper.DG_HTTP:
                Aria.download(context)
                        .loadGroup(entity.getId())
                        .ignoreCheckPermissions()
                        .resume(true);
                break;
            case ITaskWrapper.D_FTP:
                Aria.download(context)
                        .loadFtp(entity.getId())
                        .ignoreCheckPermissions()
                        .resume(true);
                break;
            case ITaskWrapper.D_FTP_DIR:
                Aria.download(context)
                        .loadFtpDir(entity.getId())
                        .ignoreCheckPermissions()
                        .resume(true);
                break;
        }
    }

    /**
     * Creates a new Aria task for an entity with no id yet. Single and FTP tasks use the entity
     * key, and groups pass their URL list.
     */
    private void start(AbsEntity entity) {
        switch (entity.getTaskType()) {
            case ITaskWrapper.D_HTTP:
            case ITaskWrapper.M3U8_VOD:
                Aria.download(context)
                        .load(entity.getKey())
                        .ignoreCheckPermissions()
                        .create();
                break;
            case ITaskWrapper.DG_HTTP:
                Aria.download(context)
                        .loadGroup(((DownloadGroupEntity) entity).getUrls())
                        .ignoreCheckPermissions()
                        .create();
                break;
            case ITaskWrapper.D_FTP:
                Aria.download(context)
                        .loadFtp(entity.getKey())
                        .ignoreCheckPermissions()
                        .create();
                break;
            case ITaskWrapper.D_FTP_DIR:

                break;
        }
    }

    /**
     * Turns pairs of characters into bytes, then undoes a running XOR. Any exception, such as
     * input too short to give a first byte or an unknown charset name, is printed and yields an
     * empty string.
     */
    public static String stringDecrypt(String strEncrypted, int key) {
        try {
            int length = strEncrypted.length() / 2;
            int count = length;
            char[] chars = strEncrypted.toCharArray();
            byte[] bytes = new byte[length];
            // Each byte comes from two characters: the first one's index in the lookup string
            // gives the high four bits, and the second one's index gives the low four.
            for (int i = 0; i < count; i++) {
                byte high = (byte) ("".indexOf(chars[i * 2]) << 4);
                bytes[i] = high;
                bytes[i] = (byte) ("".indexOf(chars[(i * 2) + 1]) | high);
            }
            // The mask is key XOR 96. For the key 117 used throughout this adapter, that is 117 ^
            // 96 = 21.
            byte keyMask = (byte) (key ^ 96);
            byte prev = (byte) (bytes[0] ^ 49);
            bytes[0] = prev;
            // Each later byte is XORed with the previous decoded byte and then with the mask, so
            // output byte i is out[i-1] ^ in[i] ^ keyMask. Decoding must therefore go strictly
            // left to right.
            for (int i2 = 1; i2 < count; i2++) {
                byte mixed = (byte) (prev ^ bytes[i2]);
                prev = mixed;
                byte decoded = (byte) (mixed ^ keyMask);
                prev = decoded;
                bytes[i2] = decoded;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Every row uses one view type.
     */
    @Override
    public int getItemViewType(int pos, AbsEntity record) {
        return 0;
    }

    /**
     * All binding is done in handleProgress.
     */
    @Override
    public void onBindView(ViewBinding binding, AbsEntity record, int pos, int getPos, ArrayList<AbsEntity> pos2) {
        this.handleProgress(binding,record);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemDownBinding.class;
    }

    /**
     * Replaces the stored entity at the key's position and requests a partial refresh, with the
     * entity as the change payload. Unknown keys and out-of-range indexes are ignored, and
     * synchronized keeps it from interleaving with updateState.
     */
    public synchronized void setProgress(AbsEntity entity) {
        int index = indexItem(entity.getKey());
        if (index != -1 && index < data.size()) {
            data.set(index, entity);
            notifyItemChanged(index, entity);
        }
    }

    /**
     * A cancelled task is removed and the whole list refreshed. Any other state just replaces the
     * entity at its known position.
     */
    @SuppressLint("NotifyDataSetChanged")
    public synchronized void updateState(AbsEntity entity) {
        int state = entity.getState();
        if (state == IEntity.STATE_CANCEL) {
            data.remove(entity);
            // Removing a row shifts every later index, so the key-to-index map is rebuilt from the
            // remaining order. For example, after removing index 1 of three rows, the old third
            // row's key maps to 1.
            mPositions.clear();
            int x=0;
            for (AbsEntity e:data) {
                mPositions.put(getKey(e), x++);
            }
            notifyDataSetChanged();
        } else {
            // The entity is looked up by getKey, so a new callback object for the same URL or
            // group hash replaces the old one at the same row.
            int pos = indexItem(getKey(entity));
            if (pos != -1 && pos < data.size()) {
                data.set(pos, entity);
                notifyItemChanged(pos);
            }
        }
    }

    /**
     * Routes a tap on the row's button according to the captured entity's state at the moment of
     * the click.
     */
    public final class DownloadClickListener implements View.OnClickListener {
        public final AbsEntity entity;

        public DownloadClickListener(AbsEntity entity) {
            this.entity = entity;
        }

        @Override
        public final void onClick(View view) {
            AbsEntity entity = this.entity;
            int state = entity.getState();

            // Waiting, failed, stopped, other and preparing tasks are all treated as not running,
            // so a tap tries to get them going.
            if (state == IEntity.STATE_WAIT || state == IEntity.STATE_OTHER || state == IEntity.STATE_FAIL || state == IEntity.STATE_STOP
                    || state == IEntity.STATE_PRE || state == IEntity.STATE_POST_PRE) {
                // A negative id means Aria has no record of the task yet, so it is created from
                // its URL data; otherwise the existing task is resumed.
                if (entity.getId() < 0) {
                    start(entity);
                } else {
                    resume(entity);
                }
            } else if (state == IEntity.STATE_RUNNING) {
                stop(entity);
            } else if (state == IEntity.STATE_COMPLETE) {
                // For a finished task, single downloads use their file path and groups use their
                // alias as the path to open.
                String path;
                if (isSimpleDownload(entity)) {
                    path = ((DownloadEntity) entity).getFilePath();
                } else {
                    path = ((DownloadGroupEntity) entity).getAlias();
                }
                try {
                    File file = new File(path);
                    // The content URI's authority is the package name plus an encoded suffix,
                    // which must match a FileProvider declared by the app or getUriForFile throws.
                    Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), file);
                    context.grantUriPermission(context.getPackageName(), photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = new Intent(StringDecoder.decode(""));
                    intent.addCategory(StringDecoder.decode(""));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(photoURI, AppUtils.getMimeType(path));
                    context.startActivity(intent);
                } catch (Exception e) {
                    // A missing provider, an invalid path, or no activity to handle the intent is
                    // only printed, so the tap has no visible effect.
                    e.printStackTrace();
                }
            }
        }

    }

}
