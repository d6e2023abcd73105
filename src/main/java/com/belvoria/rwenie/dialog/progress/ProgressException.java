package com.belvoria.rwenie.dialog.progress;

/**
 * A failure that a progress dialog reports instead of crashing. The message is the cause's
 * detail, so toString() carries the text the viewers look for (e.g. "没有加密秘钥").
 */
public class ProgressException extends Exception {

    public ErrorCause errorCause;

    public ProgressException(ErrorCause errorCause) {
        super(errorCause.getDetail() != null ? errorCause.getDetail() : errorCause.getName());
        this.errorCause = errorCause;
    }

    /**
     * Wraps a plain message in a cause named "失败".
     */
    public ProgressException(String message) {
        super(message);
        this.errorCause = new ErrorCause("失败");
        this.errorCause.setDetail(message);
    }

    public ErrorCause getErrorCause() {
        return errorCause;
    }
}
