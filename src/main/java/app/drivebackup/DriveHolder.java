/*
 * Backs up diary records as JSON in the Drive app-data space and restores them. uploadRecords
 * serializes a list and either updates the file that findBackupFile returns or creates a new one.
 * downloadRecords lists the files whose name contains the record prefix and reads either the
 * merged file or the older per-record files, and it may upload the merged result through
 * uploadRecords. Both paths report errors and swallow them instead of rethrowing. downloadRecords
 * then writes its result to a local JSON file before returning, and every request blocks on
 * network I/O through the injected Drive client.
 */
package app.drivebackup;

import android.text.TextUtils;

import app.evlezo.AppContext;

import app.backup.BackupRecordModel;

import app.util.FileIo;
import json.JsonUtils;

import je.Logger;

import app.sorting.RecordComparator;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DriveHolder {

    public DriveHolder(Drive drive){
        this.drive = drive;
    }
    /**
     * Drive client used for all list, get, create and update calls; the holder adds no
     * authentication of its own.
     */
    public final Drive drive;

    /**
     * Returns the id of the stored file, or an empty string when serialization, the request or
     * anything else inside the try fails; the exception is reported, not rethrown.
     */
    public final String uploadRecords(ArrayList<BackupRecordModel> modelList){
        String newFileId = "";
        try {
            ByteArrayContent content = ByteArrayContent.fromString("application/json", JsonUtils.toJson(modelList));
            // Looking the file up first keeps a single merged backup, because a second upload
            // replaces the content instead of adding another file; if the lookup fails it returns
            // null, so a new file is created.
            File file = findBackupFile();
            if(file == null){
                file = new File();
                // The file is created under appDataFolder, the space the list queries search. Its
                // name must contain BACKUP_FILE_NAME, or later lookups will not find it.
                file.setParents(Collections.singletonList("appDataFolder"));
                file.setMimeType("application/json");
                file.setName("diary_record_final.json");
                file = this.drive.files().create(file, content)
                        .setFields("id, name")
                        .execute();
            }else {
                // Passing null metadata leaves the name, parents and type as they are and only
                // replaces the content.
                file = this.drive.files().update(file.getId(),null,content)
                        .setFields("id, name")
                        .execute();
            }
            newFileId = file.getId();
        }catch (Exception e){
            ExceptionReport.reportException(e);
            e.printStackTrace();
        }

        return newFileId;
    }

    /**
     * Returns the restored records in sorted order. If a step fails, the list holds whatever was
     * gathered before the failure, possibly nothing, and it is still written to the local cache.
     */
    public final ArrayList<BackupRecordModel> downloadRecords(){
        ArrayList<BackupRecordModel> modelList = new ArrayList<>();

        try {
            ArrayList<File> fileList = new ArrayList<>();
            File finalFile = null;
            String nextPageToken = null;
            do {
                // Pages through the listing until no next-page token comes back. This collects
                // every app-data file whose name contains the prefix, which matches both the
                // merged file and the per-record files.
                FileList files =
                        drive.files().list()
                                .setQ("name contains 'diary_record'")
                                .setPageToken(nextPageToken).setFields("nextPageToken, files(id, name)").setSpaces(DRIVE_SPACE)
                                .execute();
                if(files != null){
                    fileList.addAll(files.getFiles());
                    nextPageToken = files.getNextPageToken();
                }
            }while (nextPageToken != null);

            for (File dfile : fileList) {
                // The first match wins; if several merged files exist, the listing order decides
                // which one is read.
                if (dfile.getName().contains(BACKUP_FILE_NAME)) {
                    finalFile = dfile;
                    break;
                }
            }

            // With no merged file, each other file is read as a single record. The result is then
            // uploaded as the merged file only when every file was read, so later calls take the
            // else branch. With no files at all, an empty list is stored.
            if(finalFile == null){
                boolean allRead = true;
                for (File dfile : fileList) {
                   try {
                       ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                       drive.files().get(dfile.getId()).executeMediaAndDownloadTo(outputStream);
                       BackupRecordModel model = JsonUtils.fromJson(BackupRecordModel.class, new String( outputStream.toByteArray(),StandardCharsets.UTF_8));
                       if(model != null){
                           String takePhotoAsUserId = model.getBackupFileId();
                           // Records without a backup file id are dropped without clearing
                           // allRead, so they are also left out of the merge that gets uploaded.
                           if(!TextUtils.isEmpty(takePhotoAsUserId)){
                               if(model.getDiaryInfoList() == null){
                                   // A missing diary list becomes an empty one, so callers can
                                   // iterate over it without a null check.
                                   model.setDiaryInfoList(new ArrayList<>());
                               }
                               modelList.add(model);
                           }
                       }else {
                           // A file that parses to null blocks the merge upload, so the next call
                           // reads the per-record files again.
                           allRead = false;
                       }
                   } catch (Exception e) {
                       allRead = false;
                       ExceptionReport.reportException(e);
                       e.printStackTrace();
                   }
                }
                if(allRead){
                    // No merged file was found here, so uploadRecords creates one; the id it
                    // returns is ignored.
                    uploadRecords(modelList);
                }
            }else {

                try {
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    drive.files().get(finalFile.getId()).executeMediaAndDownloadTo(outputStream);
                    // The merged file holds a JSON array, while each per-record file holds one
                    // object; the same filters as in the other branch apply.
                    List<BackupRecordModel> list = JsonUtils.fromJsonWithType(new String( outputStream.toByteArray(),StandardCharsets.UTF_8),JsonUtils.listType(BackupRecordModel.class));
                    if(list != null && list.size() > 0){
                        for (BackupRecordModel model : list) {
                            if(model != null){
                                String takePhotoAsUserId = model.getBackupFileId();
                                if(!TextUtils.isEmpty(takePhotoAsUserId)){
                                    if(model.getDiaryInfoList() == null){
                                        model.setDiaryInfoList(new ArrayList<>());
                                    }
                                    modelList.add(model);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    ExceptionReport.reportException(e);
                    e.printStackTrace();
                }

            }

            // Sorting runs after either branch, so the returned list and the cached file share one
            // order.
            Collections.sort(modelList, new RecordComparator(1));

            Logger.getInstance().log("DriverHelper getBackupRecordContent modelList size = "+modelList.size());
        }catch (Exception e){
            ExceptionReport.reportException(e);
            e.printStackTrace();
            if(e.getMessage() != null){
                Logger.getInstance().log("DriverHelper getBackupRecordContent "+e.getMessage());
            }
        }

        StringBuilder builder = new StringBuilder();
        // The cache sits under the app's private files directory, in diary/backup, and the
        // directory is created on demand.
        builder.append(AppContext.application.getFilesDir().getPath());
        String strSep = java.io.File.separator;
        builder.append(strSep).append("diary").append(strSep).append("backup");
        java.io.File f = new java.io.File(builder.toString());
        if(!f.exists()) {
            f.mkdirs();
        }
        builder.setLength(0);
        builder.append(f.getPath()).append(strSep).append("last_backup_record_list.json");
        // This write is outside the try block, so a failed download still writes the list gathered
        // so far.
        FileIo.writeText(new java.io.File(builder.toString()), JsonUtils.toJson(modelList), false);
        return modelList;
    }

    /**
     * Prefix of the merged backup's name. Both the Drive query and downloadRecords match it with
     * contains, not with equality.
     */
    private static final String BACKUP_FILE_NAME="diary_record_final";

    /**
     * Space searched by the list queries, the same app-data folder that new uploads are placed in.
     */
    private static final String DRIVE_SPACE="appDataFolder";

    /**
     * Returns the first app-data file across all pages whose name contains BACKUP_FILE_NAME. It
     * returns null both when there is none and when a request throws, so callers cannot tell the
     * two apart.
     */
    public final File findBackupFile(){
        try {
            ArrayList<File> fileList = new ArrayList<>();
            String nextPageToken = null;
            do {
                FileList files =
                        drive.files().list()
                                .setQ("name contains '" + BACKUP_FILE_NAME + "'")
                                .setPageToken(nextPageToken).setFields("nextPageToken, files(id, name)").setSpaces(DRIVE_SPACE)
                                .execute();
                if(files != null){
                    fileList.addAll(files.getFiles());
                    nextPageToken = files.getNextPageToken();
                }
            }while (nextPageToken != null);

            if(fileList.size() > 0){
                return fileList.get(0);
            }
        }catch (Exception e){
            ExceptionReport.reportException(e);
            e.printStackTrace();
        }
        return null;
    }
}
