// Stand-in for Fotoapparat 1.x: where the camera writes what it does.
package io.fotoapparat.log;

public interface Logger {
    void log(String message);
}
