// Stand-in for Fabric Loader: reads fabric.mod.json, loads classes through the Mixin transformer, calls the main entrypoints.
package net.fabricmc.loader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Loader extends ClassLoader {
	private static final String[] PARENT_FIRST = {"java.", "jdk.", "sun.", "org.spongepowered.", "org.objectweb.",
			"org.junit.", "org.opentest4j.", "org.apiguardian.", Loader.class.getPackageName() + "."};
	static Loader instance;
	private final IMixinTransformer transformer;

	private Loader(IMixinTransformer transformer) {
		super(Loader.class.getClassLoader());
		this.transformer = transformer;
	}

	public static synchronized Loader boot() throws Exception {
		if (instance != null) {
			return instance;
		}
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		JsonObject mod;
		try (InputStream in = Loader.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
			mod = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
		for (JsonElement config : mod.getAsJsonArray("mixins")) {
			// Only plain strings work here; Fabric Loader also accepts objects giving a config and
			// its environment.
			Mixins.addConfiguration(config.getAsString());
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		instance = new Loader(((LoaderMixinService) MixinService.getService()).transformer());
		for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
			Class<?> type = instance.loadClass(entrypoint.getAsString());
			// Only class names work here; Fabric Loader also accepts Class::member references and
			// entries naming a language adapter.
			type.getMethod("onInitialize").invoke(type.getConstructor().newInstance());
		}
		return instance;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		for (String prefix : PARENT_FIRST) {
			if (name.startsWith(prefix)) {
				return super.loadClass(name, resolve);
			}
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> type = findLoadedClass(name);
			if (type == null) {
				byte[] bytes = LoaderMixinService.readClass(name);
				bytes = transformer.transformClassBytes(name, name, bytes);
				type = defineClass(name, bytes, 0, bytes.length);
			}
			return type;
		}
	}
}
