/*
 * Runs image uploads one at a time on a single background thread, fed by a FIFO queue that callers
 * fill through upload(). The queue and the uploading flag are shared between callers and the
 * worker, and both sides touch them only while holding the ImageUploader monitor. Each polled task
 * goes to a new UPImage together with its name and callback. If that throws, the task is posted to
 * a Handler so its callback's onError runs on that Handler's thread.
 */
package com.cyrevio.ambulatory.b;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cyrevio.ambulatory.cameraview.UPImage;
import com.veltevik.net.util.Logger;
import com.wenming.library.util.NetUtil;

import java.io.File;
import java.util.LinkedList;

public class ImageUploader implements Handler.Callback{

    private LinkedList<UploadTask> queue;
    private Context context;
    private ImageUploader(){
        queue = new LinkedList<>();
        worker = new Worker();
        worker.start();
    }

    private static ImageUploader instance;
    public static ImageUploader getInstance(){
        if(instance == null){
            instance = new ImageUploader();
        }
        return instance;
    }

    public void setContext(Context context){
        this.context = context;
    }
    private Worker worker;

    public static interface UploadCallback{
        void onError(String error);
    }

    private class UploadTask{
        File file;
        String name;
        UploadCallback callback;
        String error;

        public UploadTask(File file, String name, UploadCallback callback) {
            this.file = file;
            this.name = name;
            this.callback = callback;
        }
    }
    private class Worker extends Thread{
        private Handler handler;

        public Worker() {
            // Handler(Callback) binds to the Looper of the thread building the worker, which is
            // the first getInstance() caller, so that thread needs a Looper; handleMessage then
            // runs there.
            handler = new Handler(ImageUploader.this);
        }
        @Override
        public void run() {
            while (running){
                final UploadTask uploadTask;
                synchronized (ImageUploader.this){
                    uploadTask = queue.poll();
                }
                if(uploadTask != null){
                    try {
                        UPImage upImage = new UPImage(context);
                        upImage.setUploadTarget(uploadTask.name, uploadTask.callback);
                        upImage.uploadImage(uploadTask.file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        uploadTask.error = "数据异常";
                        // Only exceptions thrown above are reported through the handler; any other
                        // outcome is left to UPImage and the callback it was given.
                        handler.obtainMessage(0, uploadTask).sendToTarget();
                    }

                }else{
                    // Idle until upload() queues a task and wakes this thread
                    synchronized (ImageUploader.this){
                        // True only while the worker is inside this idle block; upload() checks it
                        // to decide whether notifyAll() is needed.
                        uploading = true;
                        try {
                            // Re-checked under the lock, so a task offered between poll() and here
                            // is picked up on the next loop instead of waiting for a notify that
                            // upload() skipped.
                            if(queue.isEmpty()){
                                ImageUploader.this.wait();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            worker.interrupt();
                            worker = null;
                            worker = new Worker();
                            worker.start();
                        }
                        uploading = false;
                    }
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        UploadTask task = (UploadTask)msg.obj;
        if(task.callback != null){
            task.callback.onError(task.error);
        }
        return false;
    }

    private boolean uploading = false;
    private boolean running = true;
    /**
     * Relies on the context passed to setContext(), which both the connectivity check and the
     * worker's UPImage use. When offline, onError fires synchronously on the caller's thread and
     * nothing is queued.
     */
    public void upload(String name, File file, UploadCallback callback){
        if(NetUtil.isConnected(context)){
            UploadTask uploadTask = new UploadTask(file, name, callback);
            synchronized (this){
                queue.offer(uploadTask);
                if(uploading){
                    notifyAll();
                    Logger.logDebugTagged("net", "数据线程被唤醒");
                }
            }
        }else{
            if(callback != null){
                callback.onError("无可用网络");
            }
        }
    }
}
