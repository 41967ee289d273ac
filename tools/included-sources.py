#!/usr/bin/env python3
"""Link src/main/java minus the exclusion list (build-excludes.txt) into <out-dir>, the compiled source root,
and src/test/kotlin + src/test/java minus the same list into <out-dir>-test (a package left out leaves out its tests).
A line of build-excludes.txt is a path or glob relative to those roots ("dir/" = everything under it);
"!path" takes back in what an earlier line left out; "#" starts a comment (the reason). usage: included-sources.py <basedir> <out-dir> [<exclusion list>]"""
import fnmatch, os, shutil, sys

def main(base, out, excludes=None):
    pats = []
    for line in open(excludes or os.path.join(base, 'build-excludes.txt'), encoding='utf-8'):
        p = line.split('#', 1)[0].strip()
        if p:
            pats.append(p)
    for d in (out, out + '-test'):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    kept = left = 0
    for src, dst_root in ((os.path.join(base, 'src', 'main', 'java'), out),
                          (os.path.join(base, 'src', 'test', 'kotlin'), out + '-test'),
                          (os.path.join(base, 'src', 'test', 'java'), out + '-test')):
        for d, _, files in os.walk(src):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), src)
                out_ = False
                for p in pats:
                    q = p[1:] if p.startswith('!') else p
                    if rel.startswith(q) if q.endswith('/') else fnmatch.fnmatch(rel, q):
                        out_ = not p.startswith('!')
                if out_:
                    left += 1
                    continue
                dst = os.path.join(dst_root, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(os.path.join(d, f), dst)
                kept += 1
    print(f'included-sources: {kept} files compiled, {left} left out by build-excludes.txt')

if __name__ == '__main__':
    main(*sys.argv[1:4])
