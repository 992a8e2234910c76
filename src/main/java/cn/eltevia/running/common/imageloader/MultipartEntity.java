/*
 * Builds a multipart/form-data body in memory. Each add call appends one part, framed by this
 * entity's random boundary, to the out buffer. writeTo and getContentLength add the closing
 * delimiter, and getContent leaves it off. All add calls must come before the body is read,
 * because readers see only what has been appended so far. getContentType supplies the same
 * boundary so the receiver can split the parts.
 */
package cn.eltevia.running.common.imageloader;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

public class MultipartEntity implements HttpEntity {
    /**
     * There are 64 symbols, and generateBoundary picks 30 of them. That makes the boundary
     * unlikely, though not impossible, to appear inside part contents.
     */
    private final static char[] ALPHABET =
            "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private final String CRLF = "\r\n";
    private final String contentTypeHeader = "Content-Type: ";
    private final String dispositionHeader = "Content-Disposition: ";
    private final String textContentType = "text/plain; charset=UTF-8";
    private final String binaryContentType = "application/octet-stream";
    private final byte[] binaryTransferHeader =
            "Content-Transfer-Encoding: binary\r\n\r\n".getBytes();
    private final byte[] bit8TransferHeader = "Content-Transfer-Encoding: 8bit\r\n\r\n".getBytes();
    private String boundary = null;
    /**
     * Holds every part written so far in call order and is never reset, so one entity collects the
     * parts of a single body.
     */
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * 建立一个随机的 boundary 字符串，由英文大小写字母、数字和 '-'、'_' 组成
     */
    public MultipartEntity() {
        this.boundary = generateBoundary();
    }

    private String generateBoundary() {
        final StringBuffer buf = new StringBuffer();
        final Random rand = new Random();
        for (int i = 0; i < 30; i++) {
            buf.append(ALPHABET[rand.nextInt(ALPHABET.length)]);
        }

        return buf.toString();
    }

    private void writeBoundary() throws IOException {
        out.write(("--" + boundary + CRLF).getBytes());
    }

    public void addStringPart(String paramName, String value) {
        // Text parts pass an empty file name, so buildContentDisposition adds no filename
        // attribute. A null value throws before anything is written.
        writePart(paramName, value.getBytes(), textContentType, bit8TransferHeader, "");
    }

    /**
     * Writes one part in this order: boundary line, Content-Type, Content-Disposition,
     * transfer-encoding header with its blank line, raw value, CRLF. An IOException is only
     * printed and never reaches the caller.
     */
    private void writePart(final String key, final byte[] value, final String contentType,
            final byte[] transfertBytes, String fileName) {
        try {
            writeBoundary();
            out.write((contentTypeHeader + contentType + CRLF).getBytes());
            out.write(buildContentDisposition(key, fileName));
            out.write(transfertBytes);
            out.write(value);
            out.write(CRLF.getBytes());
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    public void addBytesPart(String key, byte[] rawData) {
        // Byte parts carry the fixed file name no-file, so their Content-Disposition includes a
        // filename attribute.
        writePart(key, rawData, binaryContentType, binaryTransferHeader, "no-file");
    }

    /**
     * Copies the file into the buffer in 4096-byte chunks, writing Content-Disposition before
     * Content-Type, the reverse of writePart. A missing file fails before anything is written. A
     * read error or OutOfMemoryError part way through leaves the headers and bytes copied so far
     * in the buffer without the trailing CRLF. The stream is closed in every case.
     */
    public void addFilePart(final String key, final File file) {
        InputStream fis = null;
        try {
            fis = new FileInputStream(file);
            writeBoundary();
            out.write(buildContentDisposition(key, file.getName()));
            out.write((contentTypeHeader + binaryContentType + "\r\n").getBytes());

            out.write(binaryTransferHeader);

            final byte[] tmp = new byte[4096];
            int l = 0;
            while ((l = fis.read(tmp)) != -1) {
                out.write(tmp, 0, l);
            }
            out.write(CRLF.getBytes());
            out.flush();
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        } finally {
            closeQuietly(fis);
        }
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private byte[] buildContentDisposition(final String key, String fileName) {
        final StringBuilder res = new StringBuilder();
        res.append(dispositionHeader + "form-data; name=\"" + key + "\"");
        if (!TextUtils.isEmpty(fileName)) {
            res.append("; filename=\"" + fileName + "\"");
        }
        res.append(CRLF);

        return res.toString().getBytes();
    }

    @Override
    public long getContentLength() {
        // For example, a 30-character boundary adds 2 + 30 + 2 + 2 = 36 bytes for the closing
        // delimiter, matching what writeTo sends after the buffer.
        return out.toByteArray().length + ("--" + boundary + "--" + CRLF).getBytes().length;
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
        // The closing delimiter follows the buffer and is not added to it, so each call writes
        // the same body.
        final String endString = "--" + boundary + "--" + CRLF;
        outstream.write(out.toByteArray());
        outstream.write(endString.getBytes());
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public void consumeContent() throws IOException, UnsupportedOperationException {
        // isStreaming always returns false, so this never throws and there is nothing to release.
        if (isStreaming()) {
            throw new UnsupportedOperationException(
                    "Streaming entity does not implement #consumeContent()");
        }
    }

    @Override
    public InputStream getContent() {
        // The stream holds the parts only, without the closing delimiter that writeTo appends.
        return new ByteArrayInputStream(out.toByteArray());
    }

}
