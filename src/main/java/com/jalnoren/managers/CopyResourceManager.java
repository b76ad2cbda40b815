/*
 * Copies bundled asset folders into the app's external files directory, steered by a JSON manifest
 * in assets. The manifest's main version is compared with the one saved through SpUtil. When they
 * match, the common and app-launch folders are copied only if missing. When they differ, all three
 * destination folders are removed, the two shared folders and the first item's sub-app folder are
 * recopied, and the new version and that item's MD5 are saved. Each folder is written under a
 * "_temp" name first and renamed to its final name only if the recursive copy neither failed nor
 * was stopped, which is why stopCopy and copyFailed are shared instance state.
 */
package com.jalnoren.managers;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.listeners.ActionListener;
import com.jalnoren.utils.AssetsUtil;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.SpUtil;
import com.google.gson.annotations.SerializedName;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 描述：拷贝资源
 */
public class CopyResourceManager {

    /**
     * If this manifest is absent from assets, the whole process ends before anything is read,
     * deleted or copied.
     */
    private static final String ASSETS_PATH_DEFAULT_GAME_JSON = "subapp_u2d/default_game.json";
    private static final String DEST_APP_LAUNCH_U2D_FILE_NAME = "app-launch_u2d";
    /**
     * The temp names hold a copy in progress, so a half-written folder never carries the final
     * name that copyFolder treats as already done.
     */
    private static final String DEST_APP_LAUNCH_U2D_FILE_NAME_TEMP = "app-launch_u2d_temp";
    private static final String DEST_COMMON_U2D_FILE_NAME = "common_u2d";
    private static final String DEST_COMMON_U2D_FILE_NAME_TEMP = "common_u2d_temp";
    private static final String SRC_APP_LAUNCH_U2D_FILE_PATH = "app-launch_u2d";
    private static final String SRC_COMMON_U2D_FILE_PATH = "common_u2d";
    /**
     * Also used as the parent folder on external storage: getPath puts second-level destinations
     * under it, and the delete methods remove it by this name.
     */
    private static final String SRC_SUBAPP_U2D_FILE_PATH = "subapp_u2d";

    private static final String SP_MAIN_VERSION = "SP_MAIN_VERSION";// 母包版本号
    private static final String SP_DEFAULT_GAME_MD5 = "SP_DEFAULT_GAME_MD5";// 内置子包MD5数据

    /**
     * Checked before each asset entry and again after each folder copy; once true, nothing is
     * renamed into place, and nothing in this class sets it back to false.
     */
    private boolean stopCopy;
    /**
     * Reset before each top-level folder copy and set by the recursive copy on any exception, so
     * it reports failure for one folder at a time.
     */
    private boolean copyFailed;
    /**
     * Filled by checkMainVersionFromJsonFile; copySubAppU2d and checkSubAppU2d read it, so they
     * depend on that parse having run first.
     */
    private CopyDefaultGameJsonBean defaultGameJsonBean;

    public static CopyResourceManager INSTANCE;

    /**
     * Creates the instance lazily on first call, with no locking.
     */
    public static CopyResourceManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CopyResourceManager();
        }

        return INSTANCE;
    }

    /**
     * The check, deletes and copies all run synchronously on the calling thread; stopCopy is set
     * only after they return.
     */
    public void startToCopyResource() {
        checkMainVersionFromJsonFile();
        stopCopy = true;
    }

    /**
     * 描述：根据母包版本号判断是否需要拷贝资源
     */
    private void checkMainVersionFromJsonFile() {
        // json文件不存在，不进行拷贝逻辑
        if (!AssetsUtil.checkFileExist(App.get(), ASSETS_PATH_DEFAULT_GAME_JSON)) {
            LogUtil.i("【拷贝资源】", "default_game.json文件不存在，不进行接下来的拷贝逻辑");
            return;
        }

        // 获取json文件内容
        String json = AssetsUtil.getAssetsString(App.get(), ASSETS_PATH_DEFAULT_GAME_JSON);
        // json内容为空，不进行拷贝逻辑
        if (TextUtils.isEmpty(json)) {
            LogUtil.i("【拷贝资源】", "default_game.json内获取数据异常，不进行接下来的拷贝逻辑1");
            return;
        }

        // 解析json内容
        defaultGameJsonBean = JsonUtil.fromJson(json, CopyDefaultGameJsonBean.class);
        // isErrorData rejects a missing main object or a null or empty item list, so the later
        // getMain() and getItem().get(0) calls have data to read.
        if (defaultGameJsonBean == null || defaultGameJsonBean.isErrorData()) {
            LogUtil.i("【拷贝资源】", "default_game.json内获取数据异常，不进行接下来的拷贝逻辑2");
            return;
        }

        // 母包版本号
        long oldMainVersion = SpUtil.getInstance().getLong(SP_MAIN_VERSION, -1);
        // 母包版本号不为空且母包版本号一致
        if (oldMainVersion != -1 && oldMainVersion == defaultGameJsonBean.getMain().getVersion()) {
            LogUtil.i("【拷贝资源】", "母包版本一致，检测各个文件夹是否存在，不存在则拷贝");

            copyCommonU2d();
            copyAppLaunchU2d();
        }
        // 母包版本号不一致
        else {
            // Example: saved 3, manifest 4, so all three folders are removed, recopied, and 4 is
            // saved as the new version.
            LogUtil.i("【拷贝资源】", "母包版本不一致");

            // 删除外存已有的所有文件夹
            deletedAllFolder(new ActionListener() {
                // end() runs synchronously after the removals, but not when the external files
                // directory is null; then no version is saved and the next start takes this branch
                // again.
                @Override
                public void end() {
                    // 拷贝common_u2d和app-launch_u2d文件夹
                    copyAllFolder();
                    // 拷贝子包内置房间内容
                    copySubAppU2d();
                    // 重置母包版本号
                    SpUtil.getInstance().putLong(SP_MAIN_VERSION, defaultGameJsonBean.getMain().getVersion());
                    // 重置内置子包MD5数据
                    SpUtil.getInstance().putString(SP_DEFAULT_GAME_MD5, defaultGameJsonBean.getItem().get(0).getMd5());
                }
            });
        }
    }

    /**
     * 描述：默认子包data文件根据MD5值判断解析
     */
    private void checkSubAppU2d() {
        // Guards against being called before the manifest has been parsed.
        if (defaultGameJsonBean == null) {
            LogUtil.i("【拷贝资源】", "checkDefaultGameMd5出现异常");
            return;
        }

        // True when no MD5 is saved or the saved MD5 differs from the first item's MD5.
        if (deleteAndCopySubAppU2d(defaultGameJsonBean)) {// 需删除和拷贝
            deleteSubAppU2dFolder(new ActionListener() {
                @Override
                public void end() {
                    // 需拷贝子包内置房间内容
                    copySubAppU2d();
                    // 重置内置子包MD5数据
                    SpUtil.getInstance().putString(SP_DEFAULT_GAME_MD5, defaultGameJsonBean.getItem().get(0).getMd5());
                }
            });
        }
        // 一致，不删除不拷贝，只判断是否存在，不存在重新拷贝
        else {
            LogUtil.i("【拷贝资源】", "内置子包md5一致，检测SubAppU2d文件夹是否存在，不存在则拷贝");

            copySubAppU2d();
        }
    }

    /**
     * 描述：判断是否需要删除内置子包这个文件夹
     */
    private boolean deleteAndCopySubAppU2d(CopyDefaultGameJsonBean defaultGameJsonBean) {
        // The "" default marks that no sub-app MD5 has been stored yet.
        String oldMd5 = SpUtil.getInstance().getString(SP_DEFAULT_GAME_MD5, "");

        // 本地无内置子包MD5数据
        if (TextUtils.isEmpty(oldMd5)) {
            LogUtil.i("【拷贝资源】", "本地无内置子包MD5数据，需删除和拷贝SubAppU2d");

            return true;
        }
        // 本地内置子包MD5数据和json文件内不一致
        else if (!TextUtils.equals(oldMd5, defaultGameJsonBean.getItem().get(0).getMd5())) {
            LogUtil.i("【拷贝资源】", "本地内置子包MD5数据和json文件内不一致，需删除和拷贝SubAppU2d");

            return true;
        }

        return false;
    }

    /**
     * 拷贝common_u2d和app-launch_u2d文件夹
     */
    private void copyAllFolder() {
        // 拷贝common_u2d文件夹
        copyCommonU2d();
        // 拷贝app-launch_u2d文件夹
        copyAppLaunchU2d();
    }

    /**
     * 删除外存的所有文件夹
     */
    private void deletedAllFolder(ActionListener listener) {
        LogUtil.i("【拷贝资源】", "删除Android/data/包名/files/下的3个文件夹");

        // getExternalFilesDir may return null when external storage is unavailable; copyFolder
        // and this method check for this, but deleteSubAppU2dFolder does not.
        File externalStorageDir = App.get().getExternalFilesDir(null);
        if (externalStorageDir == null) {
            return;
        }
        String destFilePath_common = getPath(externalStorageDir.getAbsolutePath(), DEST_COMMON_U2D_FILE_NAME, false);
        String destFilePath_app_launch = getPath(externalStorageDir.getAbsolutePath(), DEST_APP_LAUNCH_U2D_FILE_NAME, false);
        // With false, getPath puts this directly under the external directory, which is the same
        // parent folder that second-level copies write into.
        String destFilePath_subapp = getPath(externalStorageDir.getAbsolutePath(), SRC_SUBAPP_U2D_FILE_PATH, false);

        BBFileUtil.removeDirectory(destFilePath_common);
        BBFileUtil.removeDirectory(destFilePath_app_launch);
        BBFileUtil.removeDirectory(destFilePath_subapp);

        // The listener is called only after all three removals.
        if (listener != null) {
            listener.end();
        }
    }

    /**
     * 删除外存的文件夹
     */
    private void deleteSubAppU2dFolder(ActionListener listener) {
        LogUtil.i("【拷贝资源】", "删除Android/data/包名/files/下的SubAppU2d");

        File externalStorageDir = App.get().getExternalFilesDir(null);
        // Removes the whole subapp_u2d parent, together with every app-key folder inside it.
        String destFilePath_subapp = getPath(externalStorageDir.getAbsolutePath(), SRC_SUBAPP_U2D_FILE_PATH, false);

        BBFileUtil.removeDirectory(destFilePath_subapp);

        if (listener != null) {
            listener.end();
        }
    }

    /**
     * 拷贝common_u2d文件夹
     */
    private void copyCommonU2d() {
        LogUtil.i("【拷贝资源】", "=====拷贝CommonU2d开始=======");
        // false keeps common_u2d directly under the external files directory.
        copyFolder(SRC_COMMON_U2D_FILE_PATH, DEST_COMMON_U2D_FILE_NAME_TEMP, DEST_COMMON_U2D_FILE_NAME, false);
        LogUtil.i("【拷贝资源】", "=====拷贝CommonU2d结束=======");
    }

    /**
     * 拷贝app-launch_u2d文件夹
     */
    private void copyAppLaunchU2d() {
        LogUtil.i("【拷贝资源】", "=====拷贝AppLaunchU2d开始=======");
        copyFolder(SRC_APP_LAUNCH_U2D_FILE_PATH, DEST_APP_LAUNCH_U2D_FILE_NAME_TEMP, DEST_APP_LAUNCH_U2D_FILE_NAME, false);
        LogUtil.i("【拷贝资源】", "=====拷贝AppLaunchU2d结束=======");
    }

    /**
     * 拷贝子包内置房间内容
     */
    private void copySubAppU2d() {
        // Only the first item's app key is used: for key "abc", assets subapp_u2d/abc is copied to
        // <external>/subapp_u2d/abc_temp and then renamed to <external>/subapp_u2d/abc.
        String appKey = defaultGameJsonBean.getItem().get(0).getAppKey();
        String destFilePathTemp = appKey + "_temp";
        String srcFilePath = SRC_SUBAPP_U2D_FILE_PATH + File.separator + appKey;
        LogUtil.i("【拷贝资源】", "=====拷贝SubAppU2d开始=======");
        copyFolder(srcFilePath, destFilePathTemp, appKey, true);
        LogUtil.i("【拷贝资源】", "=====拷贝SubAppU2d结束=======");
    }

    /**
     * 拷贝文件夹，拷贝前先判断该文件夹是否存在，存在的话就不拷贝，
     * 拷贝时先拷贝到后缀带temp的文件夹，等拷贝成功再重命名。
     *
     * @param srcFilePath         asset下的路径
     * @param destTempFileName    拷贝时使用的临时文件名
     * @param destFileName        需要拷贝在外存的文件名
     * @param isSecondLevelFolder true表示srcFilePath的路径是2级目录，false表示是1级目录
     */
    private void copyFolder(String srcFilePath, String destTempFileName, String destFileName, boolean isSecondLevelFolder) {
        LogUtil.i("【拷贝资源】", "srcPath:" + srcFilePath);
        LogUtil.i("【拷贝资源】", "destTempFileName:" + destTempFileName);
        LogUtil.i("【拷贝资源】", "destFileName:" + destFileName);
        LogUtil.i("【拷贝资源】", "isSecondLevel:" + isSecondLevelFolder);

        // 需拷贝的文件夹在asset中不存在
        if (!AssetsUtil.isAssetsFolderExists(App.get(), srcFilePath)) {
            LogUtil.i("【拷贝资源】", "需拷贝的assets下文件夹不存在");
            return;
        }

        File externalStorageDir = App.get().getExternalFilesDir(null);
        if (externalStorageDir == null) {
            return;
        }

        String destFilePath = getPath(externalStorageDir.getAbsolutePath(), destFileName, isSecondLevelFolder);
        File destFile = new File(destFilePath);
        // The existence of the final folder is the only mark that a copy was done; its contents
        // are not compared with the assets.
        if (destFile.exists()) {
            LogUtil.i("【拷贝资源】", "文件夹存在");
            return;
        }

        LogUtil.i("【拷贝资源】", "安卓缓存目录下文件夹不存在");

        String destFilePathTemp = getPath(externalStorageDir.getAbsolutePath(), destTempFileName, isSecondLevelFolder);
        LogUtil.i("【拷贝资源】", "destTempFilePath:" + destFilePathTemp);
        File destFileTemp = new File(destFilePathTemp);
        // Clears a temp folder left by an earlier run before copying again.
        if (destFileTemp.exists()) {
            destFileTemp.delete();
        }

        // 开始拷贝
        LogUtil.i("【拷贝资源】", "拷贝开始");
        // This overload swallows all exceptions but records them in copyFailed, so a failed copy
        // skips the rename below.
        copyFailed = false;
        copyFolder(srcFilePath, destFileTemp);
        LogUtil.i("【拷贝资源】", "拷贝结束");

        // 停止拷贝状态
        if (stopCopy || copyFailed) {
            LogUtil.i("【拷贝资源】", "停止拷贝");
            destFileTemp.delete();
            LogUtil.i("【拷贝资源】", "删除拷贝的文件");
            return;
        }

        // Renames only while the final name is still free.
        if (destFileTemp.exists() && !destFile.exists()) {
            destFileTemp.renameTo(destFile);
            LogUtil.i("【拷贝资源】", "重命名完成：" + destFile.getPath());
        }

        destFileTemp.delete();
    }

    /**
     * 停止拷贝
     */
    public void stopCopy() {
        // Takes effect at the next asset entry in the running loop and at the check after the copy
        // returns.
        stopCopy = true;
        LogUtil.i("【拷贝资源】", "设置停止拷贝");
    }

    /**
     * 拷贝文件夹
     *
     * @param srcFilePath 内置文件夹路径，不求用separator，统一用"/"即可
     * @param destFolder  拷贝到的文件路径，绝对路径
     */
    public void copyFolder(String srcFilePath, File destFolder) {
        // An exception ends only the loop at the level where it was thrown; outer recursion levels
        // carry on, but copyFailed stays true, so the wrapper discards the temp folder.
        try {
            // 如果目标文件夹不存在，创建它
            destFolder.mkdirs();

            // 列出assets文件夹下的所有文件和子文件夹
            String[] fileNames = App.get().getAssets().list(srcFilePath);
            // A null listing returns without setting copyFailed.
            if (fileNames == null) {
                return;
            }
            for (String fileName : fileNames) {
                if (stopCopy) {
                    return;
                }

                // File.separator is "/" on Android, which matches asset path syntax.
                String sourceFile = srcFilePath + File.separator + fileName;
                File destFile = new File(destFolder, fileName);

                // 如果是文件夹，递归调用copyFolder方法
                if (App.get().getAssets().list(sourceFile).length > 0) {
                    copyFolder(sourceFile, destFile);
                }
                // 如果是文件，则复制文件
                else {
                    InputStream in = App.get().getAssets().open(sourceFile);
                    OutputStream out = new FileOutputStream(destFile);
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        // Writes only the bytes read, because the last chunk is usually shorter
                        // than the 1024-byte buffer.
                        out.write(buffer, 0, read);
                    }
                    in.close();
                    out.flush();
                    out.close();
                }
            }

            LogUtil.i("【拷贝资源】", "此文件夹拷贝结束：" + srcFilePath);
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        }
    }

    /**
     * Example: "/x/files", "common_u2d", false gives "/x/files/common_u2d"; "/x/files", "abc",
     * true gives "/x/files/subapp_u2d/abc".
     */
    private String getPath(String externalFilePath, String fileName, boolean isSecondLevelFolder) {
        if (isSecondLevelFolder) {
            return externalFilePath + File.separator + SRC_SUBAPP_U2D_FILE_PATH + File.separator + fileName;
        } else {
            return externalFilePath + File.separator + fileName;
        }
    }

    /**
     * Gson maps the manifest's "item" array and "main" object onto these fields.
     */
    static class CopyDefaultGameJsonBean {
        private List<Item> item;
        private Main main;

        public List<Item> getItem() {
            return item;
        }

        public void setItem(List<Item> item) {
            this.item = item;
        }

        public Main getMain() {
            return main;
        }

        public void setMain(Main main) {
            this.main = main;
        }

        /**
         * 判断是否是错误的数据
         */
        public boolean isErrorData() {
            return getMain() == null || getItem() == null || getItem().isEmpty();
        }
    }

    static class Item {
        private String md5;
        /**
         * The JSON key app_key fills appKey.
         */
        @SerializedName("app_key")
        private String appKey;

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }
    }

    static class Main {
        private long version;

        public long getVersion() {
            return version;
        }

        public void setVersion(long version) {
            this.version = version;
        }
    }

}
