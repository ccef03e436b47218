// Stand-in for the QQ SDK's UiError (com.tencent.tauth), written from the app's callers, which only receive it.
package com.tencent.tauth;

public class UiError {
    public UiError(int errorCode, String errorMessage, String errorDetail) {
    }
}
