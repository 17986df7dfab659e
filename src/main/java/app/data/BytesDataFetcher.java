/*
 * Wraps either a byte array (kind 0) or a File (kind 1) as a DataFetcher. Size, data class and the
 * data itself are each answered by switching on kind.
 */
package app.data;

import java.io.File;

import com.live.fox.utils.AppUtils;

import channelList.DataFetcher;

public final class BytesDataFetcher implements DataFetcher {
    public final int kind;
    public final Object data;

    public BytesDataFetcher(byte[] data) {
        this.kind = 0;
        AppUtils.checkNotNull(data);
        this.data = data;
    }

    public BytesDataFetcher(File file) {
        this.kind = 1;
        AppUtils.checkNotNull(file);
        this.data = file;
    }

    @Override
    public int getSize() {
        switch (this.kind) {
            case 0:
                return ((byte[]) this.data).length;
            default:
                // A File reports size 1, not its length on disk.
                return 1;
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public Class getDataClass() {
        switch (this.kind) {
            case 0:
                return byte[].class;
            default:
                // For a File, this returns the runtime class of the stored object.
                return this.data.getClass();
        }
    }

    @Override
    public Object get() {
        Object result = this.data;
        switch (this.kind) {
            case 0:
                return (byte[]) result;
            default:
                return result;
        }
    }
}
