#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): turns the fetched AARs into what a plain JVM build
can use, then compiles the app's resources with Debian's aapt (aapt1).

  prepare-android.py BASEDIR TARGET APP_PACKAGE

1. Every target/aars/*.aar: its classes.jar and libs/*.jar are unpacked into target/classes.
2. Its res/ is copied to target/aar-res/NAME with the rewrites aapt1 needs (it was made for aapt2).
3. aapt builds target/resources.ap_ and R.java for the app and for each library with resources,
   into target/generated-sources/r.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE, TARGET, APP_PACKAGE = sys.argv[1:4]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MAX_API = 29  # framework-res.apk is API 29
AARS = os.path.join(TARGET, "aars")
UNPACKED = os.path.join(TARGET, "aar-unpacked")
AAR_RES = os.path.join(TARGET, "aar-res")
CLASSES = os.path.join(TARGET, "classes")
R_DIR = os.path.join(TARGET, "generated-sources", "r")
AP = os.path.join(TARGET, "resources.ap_")
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(BASE, "src", "main", "res")


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+)", out))


def unpack_classes(aar, name):
    marker = os.path.join(UNPACKED, name + ".done")
    if os.path.exists(marker) and os.path.getmtime(marker) >= os.path.getmtime(aar):
        return
    dest = os.path.join(UNPACKED, name)
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    jars = [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar"))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    if (member.endswith(".class") and not member.startswith("META-INF/")) \
                            or member.endswith(".kotlin_module"):
                        z.extract(member, CLASSES)
    open(marker, "w").close()


def api_of(folder):
    m = re.search(r"-v(\d+)$", folder)
    return int(m.group(1)) if m else 0


def rewrite_res(name, attrs):
    """Copies one library's res/ in a form aapt1 takes; returns the library's package or None."""
    src = os.path.join(UNPACKED, name)
    rtxt = os.path.join(src, "R.txt")
    res = os.path.join(src, "res")
    if not os.path.isdir(res) or not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
        return None
    package = re.search(r'package="([^"]+)"', open(os.path.join(src, "AndroidManifest.xml")).read()).group(1)
    dest = os.path.join(AAR_RES, name, "res")
    marker = os.path.join(AAR_RES, name + ".done")
    if os.path.exists(marker) and os.path.getmtime(marker) >= os.path.getmtime(__file__):
        return package
    shutil.rmtree(os.path.join(AAR_RES, name), ignore_errors=True)
    files = {}
    for folder in os.listdir(res):
        if api_of(folder) > MAX_API:
            continue
        for f in os.listdir(os.path.join(res, folder)):
            files[os.path.join(folder, f)] = open(os.path.join(res, folder, f), "rb").read()
    macros = {}
    for rel, data in files.items():
        if rel.endswith(".xml") and b"<macro" in data:
            for m in re.finditer(rb'<macro name="([^"]+)">([^<]*)</macro>', data):
                macros[m.group(1)] = m.group(2).strip()
    ids = set()

    def drop_new_attr(m):
        return m.group(0) if m.group(1).decode() in attrs else b""

    for rel, data in files.items():
        if rel.endswith(".xml"):
            data = re.sub(rb'\s*<macro name="[^"]+">[^<]*</macro>', b"", data)
            for _ in range(3):
                data = re.sub(rb"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), data)
            data = re.sub(rb"<id name=", b'<item type="id" name=', data)
            data = re.sub(rb'<attr format="[^"]*" name="android:', b'<attr name="android:', data)
            data = re.sub(rb'(<attr name="android:\w+") format="[^"]*"', rb"\1", data)
            data = re.sub(rb'<dimen name="([^"]+)">([^<]*%)</dimen>',
                          rb'<item type="dimen" name="\1">\2</item>', data)
            # attributes newer than API 29: styleable entries, XML attributes and style items
            data = re.sub(rb'\s*<attr name="android:(\w+)"\s*/>', drop_new_attr, data)
            data = re.sub(rb'\s*<item name="android:(\w+)">[^<]*</item>', drop_new_attr, data)
            data = re.sub(rb'\s+android:(\w+)="[^"]*"', drop_new_attr, data)
            ids.update(re.findall(rb'@\+id/([\w.]+)', data))
        path = os.path.join(dest, rel)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "wb").write(data)
    if ids:
        os.makedirs(os.path.join(dest, "values"), exist_ok=True)
        with open(os.path.join(dest, "values", "zz_declared_ids.xml"), "wb") as f:
            f.write(b"<resources>\n")
            for i in sorted(ids):
                f.write(b'  <item type="id" name="' + i + b'"/>\n')
            f.write(b"</resources>\n")
    open(marker, "w").close()
    return package


def newest(paths):
    t = 0
    for p in paths:
        for root, _, names in os.walk(p) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)])]:
            for n in names:
                t = max(t, os.path.getmtime(os.path.join(root, n)))
    return t


def main():
    os.makedirs(CLASSES, exist_ok=True)
    os.makedirs(UNPACKED, exist_ok=True)
    os.makedirs(AAR_RES, exist_ok=True)
    attrs = framework_attrs()
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(AARS, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        unpack_classes(aar, name)
        package = rewrite_res(name, attrs)
        if package:
            res_dirs.append(os.path.join(AAR_RES, name, "res"))
            if package not in packages and package != APP_PACKAGE:
                packages.append(package)
    inputs = [APP_RES, MANIFEST, __file__] + res_dirs
    if os.path.exists(AP) and os.path.isdir(R_DIR) and os.path.getmtime(AP) >= newest(inputs):
        return
    shutil.rmtree(R_DIR, ignore_errors=True)
    os.makedirs(R_DIR)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "--min-sdk-version", "21", "--target-sdk-version", "34",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", R_DIR, "-F", AP,
           "--custom-package", APP_PACKAGE, "--extra-packages", ":".join(packages)]
    if os.path.isdir(APP_RES):
        cmd += ["-S", APP_RES]
    for d in res_dirs:
        cmd += ["-S", d]
    subprocess.run(cmd, check=True)
    # androidx.core reads ColorStateListItem_android_lStar, an attribute newer than framework-res.
    for r in glob.glob(os.path.join(R_DIR, "**", "R.java"), recursive=True):
        text = open(r).read()
        if "int ColorStateListItem_lStar =" in text and "ColorStateListItem_android_lStar" not in text:
            text = re.sub(r"(public static final int ColorStateListItem_lStar = \d+;)",
                          r"\1\n        public static final int ColorStateListItem_android_lStar = ColorStateListItem_lStar;",
                          text, count=1)
            open(r, "w").write(text)


if __name__ == "__main__":
    main()
