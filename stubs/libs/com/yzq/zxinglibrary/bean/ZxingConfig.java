// Stand-in for the yzq ZXing scanner's com.yzq.zxinglibrary.bean.ZxingConfig: the scanner
// settings the app hands to CaptureActivity under the extra "zxingConfig".
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean playBeep = true;
    private boolean shake = true;

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }
}
