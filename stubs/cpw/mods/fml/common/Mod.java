// Stand-in for Forge 1.7.10: the annotations a mod class carries.
package cpw.mods.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String modid();
    String name() default "";
    String version() default "";

    @Retention(RetentionPolicy.RUNTIME)
    @interface Instance { String value() default ""; }

    @Retention(RetentionPolicy.RUNTIME)
    @interface EventHandler {}
}
