/*
 * Fetches URLs over HTTP either into a file, via FileSaver, or into a string. downloadFile skips
 * the network when the target already exists and reports the outcome as 1 (already present), 0
 * (saved) or -1 (failed). readText joins the body's lines with no separator and returns whatever
 * was read before any failure, which may be an empty string.
 */
package com.cyrevio.ambulatory.activity.checkdj.download;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class TextDownloader {
	private URL url = null;
	private final String tag="TAG";
	//根据URL 来下载文件
	public int downloadFile(String urlString,String dirName, String fileName){
		InputStream in=null;
		try {
			FileSaver fs=new FileSaver();

			//先检查本地文件是否存在
			if(fs.exists(dirName+fileName))
				return 1;

			// openStream throws an IOException on connection failures and HTTP error statuses,
			// which lands in the -1 branch. The stream is closed in finally.
			in=openStream(urlString);
			if(fs.saveStream(dirName,fileName, in)==null)
				return -1;//下载失败
			else
				return 0;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
		finally{
			try{
				if (in != null)
					in.close();
			}catch (IOException e){
				e.printStackTrace();
			}
		}
	}

	/*
	 * 打开InputStream来准备读取资源
	 */
	public InputStream openStream(String url) throws IOException{
		this.url = new URL(url);
		return ((HttpURLConnection)this.url.openConnection()).getInputStream();
	}
	/*
	 * 读取URL对应的文本内容
	 */
	public String readText(String urlString){
		StringBuffer sb = new StringBuffer();
		BufferedReader in = null;
		try {
			url = new URL(urlString);
			HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
			//获取到输入流
			in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
			String line = null;
			while((line = in.readLine()) != null)
				sb.append(line);
		} catch (IOException e) {
			e.printStackTrace();
		}
		finally{
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Log.e(tag,"下载txt文件");
		Log.e(tag,sb.toString());
		return sb.toString();
	}
}
