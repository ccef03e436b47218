/*
 * Abstracts a source that opens an input stream and reports its path.
 */
package com.galralix.qianka.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Provider for InputStream
 */
public interface InputStreamProvider {
    InputStream open() throws IOException;

    String getPath();
}
