/*
 * One image entry for a post: its url and an int type.
 */
package com.lormelor.hszxproject.ui.main.pyq.commit;

public class PyqImgBean {
    public String url;
    public int type;
}
