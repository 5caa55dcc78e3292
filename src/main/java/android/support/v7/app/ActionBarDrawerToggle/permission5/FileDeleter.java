/*
 * Deletes single files and whole directory trees by path, reporting success as a boolean. delete
 * chooses between deleteFile and deleteDirectory. deleteDirectory recurses into subdirectories and
 * removes children before their parent, because File.delete only removes empty directories.
 */
package android.support.v7.app.ActionBarDrawerToggle.permission5;

import java.io.File;

public class FileDeleter {
    /**
     * A null or missing path gives false without touching the disk.
     */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return deleteFile(path);
        }
        return deleteDirectory(path);
    }

    public static boolean deleteDirectory(String path) {
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }
        boolean success = true;
        File[] listFiles = file.listFiles();
        // A directory that cannot be listed is treated as having no children.
        int length = listFiles != null ? listFiles.length : 0;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            File file2 = listFiles[i];
            if (file2.isFile()) {
                success = deleteFile(file2.getAbsolutePath());
                // Stops at the first failure. Entries already deleted stay deleted, while the rest
                // and this directory remain.
                if (!success) {
                    break;
                }
            } else if (file2.isDirectory()) {
                success = deleteDirectory(file2.getAbsolutePath());
                if (!success) {
                    break;
                }
            }
            i++;
        }
        // The directory itself is removed only after every child succeeded.
        if (!success || !file.delete()) {
            return false;
        }
        return true;
    }

    /**
     * Returns false for directories and missing paths, as well as for a failed delete.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        if (file.exists() && file.isFile() && file.delete()) {
            return true;
        }
        return false;
    }
}
