/*
 * Deletes single files or whole directory trees and collects the regular files beneath a
 * directory, both by depth-first recursion over listFiles.
 */
package com.pelvelio.www.utillibrary;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具
 */
public class FileUtil {

    public static boolean deleteFile(String path) {
        // A null path returns false without touching the file system.
        return path != null && deleteFile(new File(path));
    }

    /**
     * 删除文件，目录连同其内容一并删除
     */
    public static boolean deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // Results of the child deletions are ignored; if any child survives, deleting the
            // still non-empty directory below returns false.
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * 目录下（含子目录）的所有文件；目录不存在时为空
     */
    public static List<File> getAllFiles(File dir) {
        List<File> files = new ArrayList<>();
        // listFiles returns null when dir does not exist or is not a directory, which yields an
        // empty list; directories themselves are never added, only the files inside them.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    files.addAll(getAllFiles(child));
                } else {
                    files.add(child);
                }
            }
        }
        return files;
    }
}
