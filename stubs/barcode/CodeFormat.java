// Stands in for the barcode format names the code asks for: hands on to zxing's BarcodeFormat.
package barcode;

import com.google.zxing.BarcodeFormat;

public enum CodeFormat {
    QR_CODE(BarcodeFormat.QR_CODE);

    public final BarcodeFormat format;

    CodeFormat(BarcodeFormat format) {
        this.format = format;
    }
}
