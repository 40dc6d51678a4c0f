#!/usr/bin/env python3
"""Build step: puts the AARs' classes on the class path and makes R and the resource APK with aapt.

usage: android_resources.py TARGET_DIR          (main: AAR classes, aapt, Robolectric config)
       android_resources.py TARGET_DIR test     (the test-only AARs' classes into test-classes)

Debian's aapt (v1) links against /usr/share/android-framework-res/framework-res.apk (API 29).
The AARs' res folders are copied with the aapt2-only syntax that aapt v1 can't read rewritten.
"""
import glob
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.galvimex.andhambourg"
OWN_EXTRA_PACKAGES = ["de.rallalor.core"]

target = os.path.abspath(sys.argv[1])
mode = sys.argv[2] if len(sys.argv) > 2 else "main"
base = os.getcwd()  # Maven runs the build steps in the project folder


def unpack(aar_dir, classes_dir):
    """Unzips each AAR once; copies its classes.jar and libs/*.jar into classes_dir. -> [(name, dir)]"""
    out = []
    for aar in sorted(glob.glob(os.path.join(aar_dir, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(target, "aar", name)
        if not os.path.isdir(dest):
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
        for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if member.endswith("/") or member.startswith("META-INF/") and not (
                                member.startswith("META-INF/services/") or member.endswith(".kotlin_module")):
                            continue
                        z.extract(member, classes_dir)
        out.append((name, dest))
    return out


# What Jetifier does for the pre-AndroidX libraries the program uses (RxAndroid 0.24, Glide 3): their
# support-library class names point at the AndroidX classes.
JETIFY = [(rb"android([/.])support\1v4\1app\1(FragmentActivity|FragmentManager|FragmentTransaction|Fragment)\b",
           rb"androidx\1fragment\1app\1\2"),
          (rb"android([/.])support\1v4\1content\1LocalBroadcastManager\b",
           rb"androidx\1localbroadcastmanager\1content\1LocalBroadcastManager")]


def jetify_class(data):
    """Rewrites the class names in a class file's UTF8 constants."""
    out = bytearray(data[:10])
    count = struct.unpack(">H", data[8:10])[0]
    i, pos = 1, 10
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for pattern, repl in JETIFY:
                text = re.sub(pattern, repl, text)
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            pos += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out += data[pos:pos + size]
            pos += size
            i += 1 if tag in (5, 6) else 0
        i += 1
    return bytes(out + data[pos:])


def jetify(jar_dir, classes_dir):
    for jar in glob.glob(os.path.join(jar_dir, "*.jar")):
        with zipfile.ZipFile(jar) as z:
            for member in z.namelist():
                if member.endswith(".class"):
                    dest = os.path.join(classes_dir, member)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    with open(dest, "wb") as f:
                        f.write(jetify_class(z.read(member)))


def rewrite_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    for k, v in macros.items():
        text = text.replace("@macro/" + k, v)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)%</dimen>', r'<item name="\1" type="dimen" format="fraction">\2%</item>', text)
    return text, macros


def copy_res(name, src):
    dest = os.path.join(target, "aar-res", name)
    if os.path.isdir(dest):
        shutil.rmtree(dest)
    shutil.copytree(src, dest)
    macros = {}
    for f in glob.glob(os.path.join(dest, "values*", "*.xml")):
        text, m = rewrite_values(open(f, encoding="utf-8").read())
        macros.update(m)
        open(f, "w", encoding="utf-8").write(text)
    for f in glob.glob(os.path.join(dest, "*", "*.xml")):
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            continue
        text = open(f, encoding="utf-8").read()
        new = text.replace('"@id/', '"@+id/')
        for k, v in macros.items():
            new = new.replace("@macro/" + k, v)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)
    return dest


def package_of(dest):
    manifest = os.path.join(dest, "AndroidManifest.xml")
    if not os.path.exists(manifest):
        return None
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None


def main():
    if mode == "test":
        test_classes = os.path.join(target, "test-classes")
        os.makedirs(test_classes, exist_ok=True)
        main_names = {os.path.basename(a) for a in glob.glob(os.path.join(target, "aars", "main", "*.aar"))}
        test_dir = os.path.join(target, "aars", "test-only")
        os.makedirs(test_dir, exist_ok=True)
        for a in glob.glob(os.path.join(target, "aars", "test", "*.aar")):
            if os.path.basename(a) not in main_names:
                shutil.copy(a, test_dir)
        unpack(test_dir, test_classes)
        return
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    libs = unpack(os.path.join(target, "aars", "main"), classes)
    jetify(os.path.join(target, "jetify"), classes)
    gen = os.path.join(target, "generated-sources", "r")
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-J", gen,
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"), "-S", os.path.join(base, "src", "main", "res")]
    packages = list(OWN_EXTRA_PACKAGES)
    for name, dest in libs:
        res = os.path.join(dest, "res")
        pkg = package_of(dest)
        if os.path.isdir(res) and os.listdir(res):
            cmd += ["-S", copy_res(name, res)]
        if pkg and pkg not in packages and pkg != APP_PACKAGE:
            packages.append(pkg)
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(packages), "-I", FRAMEWORK, "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


main()
