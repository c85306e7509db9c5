/*
 * Downloads a URL's response body as UTF-8 text into a file under external storage. The
 * path-taking constructor opens and connects the HttpURLConnection at once. readResponse then
 * reads the body line by line, rebuilds it with CRLF line endings and writes it to savePath +
 * dirName + fileName. The connection is held in a field and disconnected by readResponse, so one
 * instance serves one download; getContentLength reports -1 when no connection was opened.
 */
package com.cyrevio.ambulatory.activity.checkdj.download;

import android.os.Environment;
import android.util.Log;

import com.picture.library.tools.DebugLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader
{
    private String url;
    private String savePath;
    private HttpURLConnection connection;
    public HttpDownloader(){

    }
    public HttpDownloader(String path){
        this.url = path;
        this.savePath = Environment.getExternalStorageDirectory()+"/";

        // openConnection returns null on a malformed URL or when opening fails, so the connect
        // step below is skipped.
        this.connection = openConnection();
        if (connection != null) {
            try {
                // A connect failure is only logged, not thrown, so construction still succeeds.
                connection.connect();
            } catch (IOException e) {
                DebugLog.d("IOException","IOException:"+e.getMessage());

            }
        }
    }
    /*
     * 建立HTTP连接
     */
    private HttpURLConnection openConnection(){
        try {

			//申建一个URL 对象
			URL parsedUrl = new URL(url);
			//建立一个新的HttpURLConnection 连接
			HttpURLConnection conn = (HttpURLConnection) parsedUrl.openConnection();
			// The connect timeout is 50000 ms (50 s). No read timeout is set here.
			conn.setConnectTimeout(50000);
			return conn;
		} catch (Exception e) {
            e.printStackTrace();

		}

		return null;
    }
	public int getContentLength(){
    	// -1 is also what HttpURLConnection returns when the server sends no Content-Length
    	// header.
    	return this.connection == null ? -1 : this.connection.getContentLength();
	}
    public void readResponse(String dirName, String fileName)
    {
        StringBuilder filePath = new StringBuilder(savePath);
        filePath.append(dirName);
        File dir = new File(filePath.toString());
        // mkdirs creates missing parents too. dirName must end with a separator, because fileName
        // is appended right after it.
        if(!dir.exists()) {
            dir.mkdirs();
            Log.d("log", filePath+""+"");
        }
        filePath.append(fileName);
        File dj = new File(filePath.toString());

        // The whole body is buffered in memory before anything is written, so the file is created
        // only once reading has finished without an exception.
        StringBuilder MStringBuilder=new StringBuilder();
        BufferedReader ISReader = null;
        try {
            ISReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));

            String MLine;
            while ((MLine = ISReader.readLine()) != null) {

                //获取每行数据
                DebugLog.d("onResponse","onResponse"+": "+ MLine+"\n");
                MStringBuilder.append(MLine);
                // readLine strips line terminators, so CRLF is appended after every line,
                // including a last line that had no newline in the response.
                MStringBuilder.append("\r\n");

            }
            Writer writer = new OutputStreamWriter(new FileOutputStream(dj), "UTF-8");
            try {
                writer.write(MStringBuilder.toString());
            } finally {
                writer.close();
            }
            connection.disconnect();
        } catch (Exception e) {
            // Any failure is only logged and the method returns normally. The caller gets no
            // signal and must check for the file itself.
            DebugLog.d("Exception","Exception"+": "+ e.getMessage());
        } finally {
            if (ISReader != null) {
                try {
                    ISReader.close();
                } catch (IOException e) {
                    DebugLog.d("IOException","IOException:"+e.getMessage());
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
