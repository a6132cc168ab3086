// Plain stand-in for an outside SDK's application base class (not served): an ordinary Application.
package com.sadfxg.fasg;

public class App extends android.app.Application {
    public App(int mode) {
        super();
    }
}
