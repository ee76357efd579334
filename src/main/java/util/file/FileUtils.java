package util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.belritro.zandroid.projectcore.util.blankj.HexFormatter;

import util.FileIo;

/** File operations of the backup: hashing, copying and removing. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The file for path, or null for a blank path. */
    public static File getFile(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    /** MD5 of the file's content as upper-case hex; "" for null, a missing file or a read error. */
    public static String fileHash(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new DigestInputStream(new FileInputStream(file), MessageDigest.getInstance("MD5"))) {
            byte[] buffer = new byte[8192];
            while (in.read(buffer) != -1) {
                // reading feeds the digest
            }
            return HexFormatter.bytesToHex(((DigestInputStream) in).getMessageDigest().digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** Copies src to dest, replacing dest; false when src is missing or the copy fails. */
    public static boolean copyFile(File src, File dest) {
        if (src == null || dest == null || !src.isFile()) {
            return false;
        }
        try {
            return FileIo.writeStream(new FileInputStream(src), dest.getPath());
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes dir with everything in it; true when it is gone afterwards. */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }
}
