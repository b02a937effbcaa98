// Stands in for the QR code writer: hands on to zxing's QRCodeWriter, with a quiet zone of the given modules.
package qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

public final class QrEncoder {
    public final int margin;

    public QrEncoder(int margin) {
        this.margin = margin;
    }

    /** One pixel per module: the smallest size the writer accepts. */
    public BitMatrix encode(String contents, BarcodeFormat format) throws WriterException {
        return new QRCodeWriter().encode(contents, format, 1, 1, Collections.singletonMap(EncodeHintType.MARGIN, margin));
    }
}
