// Stands in for the barcode writer's failure: carries zxing's WriterException.
package barcode;

public final class EncodeException extends Exception {
    public EncodeException(Throwable cause) {
        super(cause);
    }
}
