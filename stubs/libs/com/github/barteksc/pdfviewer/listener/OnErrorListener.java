// Stand-in for AndroidPdfViewer's OnErrorListener: told why a document could not be loaded (a missing file,
// or one that is not a PDF). Nothing else about loading is reported through it.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
