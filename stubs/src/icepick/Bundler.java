// Stand-in for the Icepick 3 runtime: the custom-bundler type the generated $$Icepick classes key their maps on.
package icepick;

public interface Bundler<T> {
}
