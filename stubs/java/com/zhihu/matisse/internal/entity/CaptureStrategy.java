// Stand-in for Matisse's CaptureStrategy (com.zhihu.matisse.internal.entity), written from the app's callers; the
// system picker that replaces Matisse's grid has no capture button, so nothing reads it.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
