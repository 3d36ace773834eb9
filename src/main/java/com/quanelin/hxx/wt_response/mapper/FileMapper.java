package com.quanelin.hxx.wt_response.mapper;

import java.io.Serializable;

/**
 * A file attached to an answer, reply or discussion. FileAdapter shows name and opens path:
 * names ending in ".pdf" open in PDFActivity, anything else is not opened.
 */
public class FileMapper implements Serializable {
    private String name;
    private String path;

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }
}
