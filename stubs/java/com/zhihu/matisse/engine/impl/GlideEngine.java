// Stand-in for Matisse's GlideEngine (com.zhihu.matisse.engine.impl), written from the app's callers.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
