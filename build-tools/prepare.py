#!/usr/bin/env python3
"""The app module's generate-sources step.

1. Links every source under src/main/java into <target>/src, but for those that build-excluded.txt lists
   (a path a line, or a folder ending in /, then the reason).
2. Runs Debian's aapt on src/main/res and the AARs' res (copies, made readable for aapt v1), linked against
   framework-res.apk: R.java for the app, the resource APK and R.txt of the final table.
3. Writes one R.java per library package from that library's R.txt, with the ids of the final table.
4. Writes com/android/tools/test_config.properties, through which Robolectric finds the manifest and resources.

Usage: prepare.py <project root> <target dir> <android-libs/target/aar-res>
"""
import os, re, shutil, subprocess, sys
from xml.dom import minidom

root, target, aar_res = sys.argv[1:4]
APP_PACKAGE = 'com.vallerix.gencontrol'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
manifest = os.path.join(root, 'src/main/AndroidManifest.xml')


def link_sources():
    excluded = set()
    with open(os.path.join(root, 'build-excluded.txt')) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith('#'):
                excluded.add(line.split()[0])
    out = os.path.join(target, 'src')
    shutil.rmtree(out, ignore_errors=True)
    base = os.path.join(root, 'src/main/java')
    for folder, _, names in os.walk(base):
        for name in names:
            path = os.path.join(folder, name)
            rel = os.path.relpath(path, root)
            if not name.endswith(('.kt', '.java')) or rel in excluded or any(
                    e.endswith('/') and rel.startswith(e) for e in excluded):
                continue
            dest = os.path.join(out, os.path.relpath(path, base))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(path, dest)


# aapt v1 reads less than aapt2: inline <aapt:attr> resources, <id name=".."/>, format= on android: attrs in a
# declare-styleable, and ids used before they are declared. The copies are mended; the AARs stay as they are.
INLINE_DIRS = {'vector': 'drawable', 'animated-vector': 'drawable', 'gradient': 'color'}


def extract_inline(path, res_dir):
    doc = minidom.parse(path)
    attrs = doc.getElementsByTagName('aapt:attr')
    if not attrs:
        return
    stem = os.path.splitext(os.path.basename(path))[0]
    for n, attr in enumerate(list(attrs)):
        child = next(c for c in attr.childNodes if c.nodeType == c.ELEMENT_NODE)
        kind = INLINE_DIRS.get(child.tagName, 'animator')
        name = f'{stem}__inline{n}'
        child.setAttribute('xmlns:android', 'http://schemas.android.com/apk/res/android')
        os.makedirs(os.path.join(res_dir, kind), exist_ok=True)
        with open(os.path.join(res_dir, kind, name + '.xml'), 'w') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n' + child.toxml())
        attr.parentNode.setAttribute(attr.getAttribute('name'), f'@{kind}/{name}')
        attr.parentNode.removeChild(attr)
    with open(path, 'w') as f:
        f.write(doc.toxml())


def fix_values(path):
    text = open(path, encoding='utf-8').read()
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        return re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                      lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(0))
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    open(path, 'w', encoding='utf-8').write(text)


def copy_aar_res(name):
    src = os.path.join(aar_res, name, 'res')
    dest = os.path.join(target, 'aar-res', name)
    shutil.copytree(src, dest)
    for folder, _, names in os.walk(dest):
        for n in names:
            p = os.path.join(folder, n)
            if not n.endswith('.xml'):
                continue
            if os.path.basename(folder).startswith('values'):
                fix_values(p)
            elif 'aapt:attr' in open(p, encoding='utf-8').read():
                extract_inline(p, dest)
    ids = read_symbols(os.path.join(aar_res, name, 'R.txt')).get('id', {})
    if ids:
        values = os.path.join(dest, 'values')
        os.makedirs(values, exist_ok=True)
        with open(os.path.join(values, 'aar_ids.xml'), 'w') as f:
            f.write('<resources>\n' + ''.join(f'<item type="id" name="{i}"/>\n' for i in ids) + '</resources>\n')
    return dest


def read_symbols(path):
    """R.txt lines 'int[] styleable Name { ... }' / 'int type name value' -> {type: {name: (java type, value)}}."""
    table = {}
    if os.path.exists(path):
        for line in open(path):
            parts = line.split(None, 3)
            if len(parts) == 4:
                table.setdefault(parts[1], {})[parts[2]] = (parts[0], parts[3].strip())
    return table


def library_package(name):
    text = open(os.path.join(aar_res, name, 'AndroidManifest.xml')).read()
    return re.search(r'package="([^"]+)"', text).group(1)


def write_r(package, symbols, final):
    lines = [f'package {package};', '', 'public final class R {']
    for kind in sorted(symbols):
        lines.append(f'    public static final class {kind} {{')
        # A library's R.txt also names what older versions of its dependencies had: those that no resource of the
        # final table holds are left out.
        for name in sorted(set(symbols[kind]) & set(final.get(kind, {}))):
            java_type, value = final[kind][name]
            lines.append(f'        public static final {java_type} {name} = {value};')
        lines.append('    }')
    lines.append('}')
    out = os.path.join(target, 'generated-sources/r', *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, 'w').write('\n'.join(lines) + '\n')


def resources():
    shutil.rmtree(os.path.join(target, 'aar-res'), ignore_errors=True)
    shutil.rmtree(os.path.join(target, 'generated-sources/r'), ignore_errors=True)
    os.makedirs(os.path.join(target, 'generated-sources/r'))
    libs = sorted(n for n in os.listdir(aar_res) if os.path.isdir(os.path.join(aar_res, n, 'res')))
    # Left to right, the first -S that holds a resource wins: the app, then material over appcompat over the rest.
    libs.sort(key=lambda n: (not n.startswith('material-'), not n.startswith('appcompat-'), n))
    res_dirs = [os.path.join(root, 'src/main/res')] + [copy_aar_res(n) for n in libs]
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK,
           '-J', os.path.join(target, 'generated-sources/r'), '-F', os.path.join(target, 'resources.ap_'),
           '--output-text-symbols', target]
    for d in res_dirs:
        cmd += ['-S', d]
    subprocess.run(cmd, check=True)
    final = read_symbols(os.path.join(target, 'R.txt'))
    for name in sorted(os.listdir(aar_res)):
        symbols = read_symbols(os.path.join(aar_res, name, 'R.txt'))
        package = library_package(name)
        if symbols and package != APP_PACKAGE:
            write_r(package, symbols, final)


def test_config():
    folder = os.path.join(target, 'generated-test-resources/com/android/tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\n'
                f'android_resource_apk={os.path.join(target, "resources.ap_")}\n'
                f'android_custom_package={APP_PACKAGE}\n')


link_sources()
resources()
test_config()
