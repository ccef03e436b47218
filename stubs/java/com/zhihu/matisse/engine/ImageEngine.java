// Stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine), written from the app's callers; the app only
// hands one to SelectionCreator.imageEngine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
