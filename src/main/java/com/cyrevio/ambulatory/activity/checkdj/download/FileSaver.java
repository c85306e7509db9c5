/*
 * Writes downloaded data under the external storage root, resolving every path passed in against a
 * base path fixed at construction, so callers pass relative names. saveStream creates the
 * directory, then the file, and copies the input stream into it in 4096-byte chunks. If an
 * IOException occurs, it deletes the partial file and returns null.
 */
package com.cyrevio.ambulatory.activity.checkdj.download;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileSaver {
    //本地根路径
    private String basePath;
    public FileSaver(){
        //取SD卡根目录
        basePath=Environment.getExternalStorageDirectory()+"/";
    }
    public File createFile(String fileName) throws IOException {
        File target=new File(basePath+fileName);
        // The boolean result is ignored, so an existing file is reused; FileOutputStream in
        // saveStream then truncates and overwrites it.
        target.createNewFile();
        return target;
    }

    public File saveStream(String dirName,String fileName,InputStream ins){
        OutputStream fos=null;
        File target=null;
        try {
            createDirectory(dirName);
            // dirName and fileName are joined with no separator, so dirName must end with "/":
            // "dl/" + "a.txt" gives "dl/a.txt".
            String path=dirName+fileName;
            target= createFile(path);
            fos = new FileOutputStream(target);
            byte[] b = new byte[4096];
            int len;
            while((len = ins.read(b)) != -1)
            {
                fos.write(b, 0, len);
                fos.flush();
            }
        }  catch (IOException e){
            e.printStackTrace();
            // Removing the half-written file and returning null is how callers such as
            // TextDownloader detect a failed save.
            if (target != null) {
                target.delete();
                target = null;
            }
        }

        finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException  e){
                e.printStackTrace();
            }

        }
        return target;

    }
    public String getBasePath() {
        return basePath;
    }

    public File createDirectory(String directory){
        File dir = new File(basePath+directory);
        // mkdir creates only the last path segment, and its result is ignored, so an already
        // existing directory is fine.
        dir.mkdir();
        return dir;
    }
    public boolean exists(String path){
        return new File(basePath+path).exists();
    }
}
