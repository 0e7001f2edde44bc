/*
 * Fetches the downloadable file list for a product model, marks entries whose file is already
 * stored locally, and downloads a chosen entry while showing progress on a RoundProgressBar.
 * getProfileList hands a successful reply to handlerResult, which keeps the list in dataList;
 * downloadFile and the download callbacks index into that list, so a list must have arrived first.
 * Both the existence check and the download target get their file name from localFileName, so they
 * agree. Download callbacks set the entry's status to 2 on success or 0 on failure and then
 * refresh the activity's adapter.
 */
package com.brinetra.all.present.help;

import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.download.DownloadUtil;
import com.brinetra.all.download.FileUtils;
import com.brinetra.all.model.FileListResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.help.FileDownLoadActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.widget.RoundProgressBar;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class FileDownLoadP extends XPresent<FileDownLoadActivity> {



	public void getProfileList(String productModel) {
		if (!NetUtil.checkNetworkIfAvailable(getV())) {
			getV().showTs(getV().getString(R.string.no_net_work));
			return;
		}
		Map<String, Object> signal = SignalUtils.getSignal();
		signal.put("token", ConfigUtil.SERVER_TOKEN);
		signal.put("productModel", productModel);
		signal.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");

		Api.getApiService().getProfileList(signal)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new MyApiSubscriber<FileListResult>() {
					@Override
					protected void onFail(NetError error) {
						getV().dissDialog();
						getV().showTs(error.getMessage());
					}

					@Override
					public void onNext(FileListResult itemListObjectBaseResult) {
						try {
							getV().dissDialog();
							if (itemListObjectBaseResult.getCode() == ConfigUtil.ok) {
								handlerResult(itemListObjectBaseResult.getData());
							}
							super.onNext(itemListObjectBaseResult);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

	}


	/**
	 * The last list given to the view; the index passed to downloadFile and captured by the
	 * download callbacks is a position in this list.
	 */
	List<FileListResult.DataBean> dataList;

	/**
	 * Entries whose local file already exists in FileUtils.foldName get status 2, and the others
	 * keep the status the server sent. The same list object is given to the view and kept here, so
	 * later status changes reach the adapter once notifyDataSetChanged is called.
	 */
	private void handlerResult(List<FileListResult.DataBean> data) {
		for (FileListResult.DataBean s : data) {
			if (FileUtils.getInstance().isFileExist(localFileName(s), FileUtils.foldName)) {
				s.setStatus(2);
				LogUtils.e("file exist file:   " + true);
			} else {
				LogUtils.e("file exist file:   " + false);
			}
		}
		getV().setData(data);
		dataList = data;
	}

	public void downloadFile(int cur, RoundProgressBar pb_progress) {
		try {
			// An index outside the list is ignored without any message.
			if (cur >= 0 && cur < dataList.size()) {
				String filepath = dataList.get(cur).getOssUrl();
				String fileName = localFileName(dataList.get(cur));
				// A name that is empty or is only "." or ".." does not name a regular file in the
				// folder, so no download starts.
				if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
					return;
				}
				// If createFileInSDCard throws an IOException, it is printed and the call ends
				// without a download.
				String desturl = FileUtils.getInstance().createFileInSDCard(fileName, FileUtils.foldName).getAbsolutePath();
				LogUtils.e("file desturl:", desturl);
				downLoadFile(filepath, desturl, cur, pb_progress);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}


	}


	private static String localFileName(FileListResult.DataBean s) {
		// Example: name "Manual" with format "PDF" gives "Manual.pdf". Slashes and backslashes
		// become underscores, so "a/b" becomes "a_b" and the file stays directly in the folder.
		String name = s.getName() + "." + s.getSourceFormat().toLowerCase();
		return name.replace('/', '_').replace('\\', '_');
	}


	private void downLoadFile(String url, String path, int cur, RoundProgressBar pb_progress) {
		DownloadUtil.getInstance().download(url, path, new DownloadUtil.OnDownloadListener() {
			@Override
			public void onDownloadSuccess(String path) {
				// On success the bar is set to full, whatever progress was last reported.
				if (pb_progress != null) pb_progress.setMax(100);
				if (pb_progress != null) pb_progress.setProgress(100);
				LogUtils.e("filedownload success path:  ", path);
				// cur is captured when the download starts, so it must still point at the same
				// entry in dataList when this callback runs.
				dataList.get(cur).setStatus(2);
				getV().adapter.notifyDataSetChanged();
			}

			@Override
			public void onDownloading(int progress) {
				LogUtils.e("filedownload progress:  ", "" + progress);

				if (pb_progress != null)
					pb_progress.setVisibility(View.VISIBLE);
				if (pb_progress != null)
					pb_progress.setProgress(progress);
			}

			@Override
			public void onDownloadFailed() {
				dataList.get(cur).setStatus(0);
				getV().adapter.notifyDataSetChanged();
				getV().showTs(getV().getString(R.string.download_failure));
			}
		});


	}
}
