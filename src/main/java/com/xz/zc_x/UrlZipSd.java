/*
 * Downloads an image or a zip archive over HTTP and unpacks the archive into a folder. bitmapUrl
 * and EctractToSD both get their connection from getConnectionFromURL. Every failure sets fail and
 * moves the game view's updatastate from 3 to 5 or from 6 to 9. fail is only ever set to true
 * here, never cleared.
 */
package com.xz.zc_x;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UrlZipSd {

	private URL url = null; // 根据URL地址创建URL对象
	/**
	 * A folder named zc under the external storage root.
	 */
	private final String DATABASE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/zc/";//存放路径
	public boolean fail=false;

	@SuppressWarnings("deprecation")
	public Bitmap bitmapUrl(String path) {
		Bitmap bitmap = null; // 定义一个图片对象
		// 根据图片的url路径连接，返回一个HttpURLConnectio连接
		HttpURLConnection conn = getConnectionFromURL(path);
		try {
			// 通过Http连接取得输入流对象
			InputStream is = conn.getInputStream();
			// 把输入流对象转换为bitmap图片对象
			bitmap = BitmapFactory.decodeStream(is);
			// 关闭输入流
			is.close();
		} catch (Exception e) {
			// Failure, a connection that could not be had (null) among them, moves update state
			// 3 to 5 and 6 to 9; other states are left unchanged.
			if(ZCActivity.activity.gameview.updatastate==3){
				ZCActivity.activity.gameview.updatastate=5;
			}else if(ZCActivity.activity.gameview.updatastate==6){
				ZCActivity.activity.gameview.updatastate=9;
			}
			fail=true;
			e.printStackTrace();
		}
		// 返回一个Bitmap图片对象
		return bitmap;
	}

	// 删除文件或目录
	public void deleteFile(File f) {
		// Children are deleted recursively first, because a directory still holding entries would
		// not be removed by delete.
		if (f.exists()) {
			if (f.isFile())
				f.delete();
			else if (f.isDirectory()) {
				File[] files = f.listFiles();
				for (int i = 0; i < files.length; i++)
					deleteFile(files[i]);
			}
			f.delete();
		} else
			Log.i("文件", "不存在");
	}

	// 下载zip文件并解压到指定目录
	@SuppressWarnings("resource")
	public void EctractToSD(String sZipPathFile, String sDestPath) {
		try {
			// If getConnectionFromURL failed it returns null, and the call on the next line then
			// throws into the catch below.
			HttpURLConnection conn = getConnectionFromURL(sZipPathFile);
			InputStream Ins = conn.getInputStream();
			ZipInputStream zins = new ZipInputStream(Ins);
			float zong = 0;
			// A fixed-size buffer: the Content-Length may be missing (-1) or the whole archive.
			byte[] ch = new byte[8192];
			while (true) {
				ZipEntry ze = zins.getNextEntry();
				if (ze == null)
					break;
				File zfile = new File(sDestPath + ze.getName());
				// Canonical paths resolve ".." parts, so an entry named "../x" that would land
				// outside sDestPath is skipped, not written.
				if (!isInsideDir(sDestPath, zfile)) {
					Log.w("zip", "skip entry " + ze.getName());
					zins.closeEntry();
					continue;
				}
				// The entry name is appended directly to sDestPath, so the destination needs a
				// trailing separator.
				File fpath = new File(zfile.getParentFile().getPath());
				if (ze.isDirectory()) {
					if (!zfile.exists())
						zfile.mkdirs();
					zins.closeEntry();
				} else {
					if (!fpath.exists())
						fpath.mkdirs();
					FileOutputStream fouts = new FileOutputStream(zfile);
					while (true) {
						int i = zins.read(ch);
						if (i == -1)
							break;
						fouts.write(ch, 0, i);
						// zong counts the total bytes written but is never read outside this
						// method.
						zong = zong + i;
					}
					zins.closeEntry();
					fouts.close();
				}
			}
			Ins.close();
			zins.close();
			conn.disconnect();
			Log.e("zip ok \n", "true");
		} catch (Exception e) {
			if(ZCActivity.activity.gameview.updatastate==3){
				ZCActivity.activity.gameview.updatastate=5;
			}else if(ZCActivity.activity.gameview.updatastate==6){
				ZCActivity.activity.gameview.updatastate=9;
			}
			fail=true;
			System.err.println("Extract error:" + e.getMessage());
		}
	}

	// 判断文件是否位于指定目录之内
	private static boolean isInsideDir(String destPath, File file) throws IOException {
		// An empty destPath is treated as the current directory.
		File base = new File(destPath.length() == 0 ? "." : destPath);
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// The trailing separator stops a sibling such as "/sdcard/zcother" from passing as inside
		// "/sdcard/zc".
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.equals(basePath) || filePath.startsWith(prefix);
	}

	// 取得从网络中取得一个HttpURLConnection连接
	public HttpURLConnection getConnectionFromURL(String urlStr) {
		HttpURLConnection urlConn = null;
		try {
			url = new URL(urlStr); // 取得资源位置
			urlConn = (HttpURLConnection) url.openConnection();
			urlConn.setRequestMethod("GET");// 设置请求方式
			urlConn.setConnectTimeout(5 * 1000);// 设置连接超时
			/* 取得GET请求响应状态码 */
			int respCode = urlConn.getResponseCode();
			Log.i("tag1", "respCode=" + respCode);
			Log.i("tag1", "ContentLength=" + urlConn.getContentLength());
			Log.i("tag1", "ContentType=" + urlConn.getContentType());
		} catch (MalformedURLException e) {
			if(ZCActivity.activity.gameview.updatastate==3){
				ZCActivity.activity.gameview.updatastate=5;
			}else if(ZCActivity.activity.gameview.updatastate==6){
				ZCActivity.activity.gameview.updatastate=9;
			}
			fail=true;
			e.printStackTrace();
		} catch (IOException e) {
			if(ZCActivity.activity.gameview.updatastate==3){
				ZCActivity.activity.gameview.updatastate=5;
			}else if(ZCActivity.activity.gameview.updatastate==6){
				ZCActivity.activity.gameview.updatastate=9;
			}
			fail=true;
			e.printStackTrace();
		}
		// This is null when the URL was malformed or the connection could not be opened; on an
		// IOException after opening, the connection object is still returned.
		return urlConn;
	}
}
