/*
 * Downloads a URL into a local file and returns an InfoResult describing the outcome. Any existing
 * regular file at the destination path is deleted first. The response is then copied in chunks,
 * and the callback is told the running byte total after each chunk. The code "200" is set only
 * after the whole stream has been written and flushed. I/O failures during the copy set a message
 * without a code. Failures while connecting are caught by the outer handler, which leaves the
 * result empty.
 */
package com.evbevio.employeesdate.logic;

import com.evbevio.employeesdate.base.framework.InfoResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import library.common.framework.logic.net.IProgress;
import library.common.framework.task.Task;

public class DownloadTask extends Task {

    String downloadUrl;
    String destFilePath;
    IProgress iProgress;

    public DownloadTask(int reqId, Object subscriber, String downloadUrl, final String destFilePath,final IProgress iProgress) {
        super(reqId, subscriber);
        this.downloadUrl = downloadUrl;
        this.destFilePath = destFilePath;
        this.iProgress = iProgress;
    }


    @Override
    public Object doInBackground() {
        File destFile = new File(destFilePath);
        // Only a regular file is deleted; a directory at that path is left in place, and opening
        // the output stream on it later fails.
        if(destFile.exists()&&destFile.isFile()){
            destFile.delete();
        }
        InfoResult result = new InfoResult();
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(downloadUrl)
                    .openConnection();
            InputStream inputStream = con.getInputStream();
            // HttpURLConnection reports -1 when the server sends no length, so the total passed to
            // onProgress may be -1.
            long contentLength = con.getContentLength();
            FileOutputStream outputStream =null;
            try {

                outputStream =  new FileOutputStream(destFilePath);
                // The buffer is 10 KB, so onProgress fires once per read of at most 10240 bytes.
                byte[] bytes = new byte[1024 * 10];
                int count = 0;
                long current = 0;
                while ((count = inputStream.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, count);
                    current += count;
                    // For example, three full reads report 10240, 20480 and 30720 as current, each
                    // against the same contentLength.
                    iProgress.onProgress(current, contentLength);
                }
                outputStream.flush();
                result.setCode("200");
                result.setMsg("下载成功");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                result.setMsg("FileNotFoundException: "+destFilePath);
            } catch (IOException e) {
                e.printStackTrace();
                result.setMsg("IOException");

            } finally {
                // Both streams are closed here whether the copy finished or failed; a close error
                // is only printed.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();

        }

        return result;
    }

}
