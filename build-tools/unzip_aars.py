#!/usr/bin/env python3
"""Unzips the AARs that maven-dependency-plugin copied to <target>/aars/{main,test}.

main: classes.jar and libs/*.jar go to <target>/classes; res/, R.txt and AndroidManifest.xml to
<target>/aar-res/<aar name>/, for the app module's aapt step. test: the classes go to <target>/test-classes.
"""
import io, os, shutil, sys, zipfile

target = sys.argv[1]


def unzip_jar(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            if entry.is_dir() or entry.filename.startswith('META-INF/') and entry.filename.endswith(
                    ('.SF', '.RSA', '.DSA', 'MANIFEST.MF')):
                continue
            jar.extract(entry, dest)


def unpack(kind, classes_dir):
    folder = os.path.join(target, 'aars', kind)
    if not os.path.isdir(folder):
        return
    for name in sorted(os.listdir(folder)):
        if not name.endswith('.aar'):
            continue
        res_dir = os.path.join(target, 'aar-res', name[:-4])
        if kind == 'main':
            shutil.rmtree(res_dir, ignore_errors=True)
            os.makedirs(res_dir)
        with zipfile.ZipFile(os.path.join(folder, name)) as aar:
            for entry in aar.infolist():
                n = entry.filename
                if n == 'classes.jar' or n.startswith('libs/') and n.endswith('.jar'):
                    unzip_jar(aar.read(entry), classes_dir)
                elif kind == 'main' and (n.startswith('res/') or n in ('R.txt', 'AndroidManifest.xml')):
                    aar.extract(entry, res_dir)


unpack('main', os.path.join(target, 'classes'))
unpack('test', os.path.join(target, 'test-classes'))
