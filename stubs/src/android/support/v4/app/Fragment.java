// Stand-in for the pre-AndroidX support Fragment: Glide 3's API names it in overloads, so javac needs the type.
package android.support.v4.app;

public class Fragment {
}
