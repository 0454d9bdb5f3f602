/*
 * Request body that streams a file in chunks and reports the running byte count to an optional
 * observer after each chunk is written.
 */
package com.elvatra.mvpframework.http;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 上传文件的RequestBody, reports the bytes written to the observer
 */
public class UploadFileRequestBody extends RequestBody {
    private final File file;
    private final FileUploadObserver fileUploadObserver;

    public UploadFileRequestBody(File file, FileUploadObserver fileUploadObserver) {
        this.file = file;
        this.fileUploadObserver = fileUploadObserver;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("multipart/form-data");
    }

    @Override
    public long contentLength() {
        // Uses the file size at the time of the call, which is also the total for progress.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The total is read once. A zero total, from an empty or missing file, suppresses
        // progress. Each read takes up to 8192 bytes, so a 20000-byte file usually reports 8192,
        // 16384 and 20000 out of 20000.
        long total = contentLength();
        long written = 0;
        // The file source is closed even when the sink throws; the sink is left open for the HTTP
        // client that owns it.
        try (Source source = Okio.source(file)) {
            Buffer buffer = new Buffer();
            long read;
            while ((read = source.read(buffer, 8192)) != -1) {
                sink.write(buffer, read);
                written += read;
                if (fileUploadObserver != null && total > 0) {
                    fileUploadObserver.onProgressChange(written, total);
                }
            }
        }
    }
}
