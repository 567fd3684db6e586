/*
 * Checks, creates and deletes files and directories by path string, and extracts a zip stream into
 * a directory. The path checks treat a null or empty string as a missing path. unzip keeps every
 * entry inside the target directory and closes the given stream when it ends.
 */
package com.brabelio.lib.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件与目录工具
 */
public class FileNameUtil {

    public static boolean exists(String path) {
        // A null or empty path counts as missing instead of throwing.
        return !StringUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean fileExists(String path) {
        // A directory at this path gives false.
        return exists(path) && new File(path).isFile();
    }

    public static boolean isFileExists(String path) {
        return fileExists(path);
    }

    public static boolean makeDirs(String path) {
        File dir = new File(path);
        // Also true when the path already exists as a plain file.
        return dir.exists() || dir.mkdirs();
    }

    public static boolean deleteFile(String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Returns false for a non-empty directory, because File.delete removes only empty ones.
        return file.exists() && file.delete();
    }

    /**
     * 把zip数据流解压到目录(目录不存在时创建), 完成后关闭数据流
     */
    public static boolean unzip(InputStream in, String targetDir) {
        ZipInputStream zis = new ZipInputStream(in);
        try {
            File root = new File(targetDir);
            makeDirs(targetDir);
            // Canonical form with a trailing separator, so that a sibling such as "/data/out2"
            // does not pass the prefix test for "/data/out".
            String rootPath = root.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            // An exception from any entry stops the extraction and returns false; entries already
            // written stay on disk.
            while ((entry = zis.getNextEntry()) != null) {
                // For example, an entry named "../x" resolves to the root's parent and fails the
                // prefix test below.
                File out = new File(root, entry.getName());
                // 跳过指向目标目录之外的条目
                if (!out.getCanonicalPath().startsWith(rootPath)) {
                    LogUtil.error("跳过非法的压缩条目:" + entry.getName());
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                // Parents are created here because a zip need not list directory entries before
                // the files inside them.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                OutputStream os = new BufferedOutputStream(new FileOutputStream(out));
                try {
                    int len;
                    // ZipInputStream.read stops at the end of the current entry, so this loop
                    // copies exactly one entry.
                    while ((len = zis.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                } finally {
                    os.close();
                }
            }
            return true;
        } catch (Exception e) {
            LogUtil.error("解压失败:" + e.toString());
            return false;
        } finally {
            try {
                // Closing the zip stream also closes the caller's stream.
                zis.close();
            } catch (Exception e) {
                LogUtil.error(e.toString());
            }
        }
    }
}
