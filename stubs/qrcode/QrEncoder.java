// Stands in for the QR code writer: hands on to zxing's QRCodeWriter, with a quiet zone of the given modules.
package qrcode;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

import barcode.CodeFormat;
import barcode.EncodeException;
import grid.BitGrid;

public final class QrEncoder {
    public final int margin;

    public QrEncoder(int margin) {
        this.margin = margin;
    }

    /** One pixel per module: the smallest size the writer accepts. */
    public BitGrid encode(String contents, CodeFormat format) throws EncodeException {
        try {
            return new BitGrid(new QRCodeWriter().encode(contents, format.format, 1, 1,
                    Collections.singletonMap(EncodeHintType.MARGIN, margin)));
        } catch (WriterException e) {
            throw new EncodeException(e);
        }
    }
}
