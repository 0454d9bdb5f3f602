#!/usr/bin/env python3
"""Refreshes the compiler <excludes> in pom.xml: leaves out of the default build each source file that doesn't
compile yet, and each file that needs one left out, until the rest compiles. Run from the project root:
  python3 build-tools/excludes.py [--from-scratch]
--from-scratch starts from an empty list (brings back in everything that compiles now)."""
import os, re, subprocess, sys

ROOTS = ['src/main/java', 'stubs']
BUILD = os.path.abspath(os.environ.get('EXCLUDES_BUILD_DIR', 'target/excludes-build'))

def compile_errors(profile_all):
    cmd = ['mvn', '-B', '-o', '-q', 'compile', '-Dbuild.dir=' + BUILD] + (['-Pall'] if profile_all else [])
    out = subprocess.run(cmd, capture_output=True, text=True).stdout
    files = set()
    for m in re.finditer(r'\[ERROR\] (/\S+?\.java):\[\d+', out):
        p = os.path.relpath(m.group(1))
        for r in ROOTS:
            if p.startswith(r + '/'):
                files.add(p[len(r) + 1:])
    if not files and 'BUILD FAILURE' in out or ('[ERROR]' in out and not files):
        sys.exit('build failed without a source error:\n' + out[-3000:])
    return files

def all_sources():
    s = set()
    for r in ROOTS:
        for d, _, fs in os.walk(r):
            s.update(os.path.relpath(os.path.join(d, f), r) for f in fs if f.endswith('.java'))
    return s

def compress(ex, srcs):
    dirs = {}
    for f in srcs:
        parts = f.split('/')
        for i in range(1, len(parts)):
            dirs.setdefault('/'.join(parts[:i]), []).append(f)
    out, covered = [], set()
    for d in sorted(dirs, key=lambda d: d.count('/')):
        if any(d == c or d.startswith(c + '/') for c in covered):
            continue
        if all(f in ex for f in dirs[d]):
            covered.add(d); out.append(d + '/**')
    for f in sorted(ex):
        if not any(f.startswith(c + '/') for c in covered):
            out.append(f)
    return sorted(out)

def write(pats):
    pom = open('pom.xml').read()
    body = ''.join('            <exclude>%s</exclude>\n' % p for p in pats)
    pom = re.sub(r'(<excludes>\n)(.*?)(\s*</excludes>)', lambda m: m.group(1) + body.rstrip('\n') + m.group(3), pom, count=1, flags=re.S)
    open('pom.xml', 'w').write(pom)

def expand(pats, srcs):
    ex = set()
    for p in pats:
        if p.endswith('/**'):
            ex.update(f for f in srcs if f.startswith(p[:-2]))
        else:
            ex.add(p)
    return ex

srcs = all_sources()
cur = re.findall(r'<exclude>(.*?)</exclude>', open('pom.xml').read().split('<profiles>')[0])
ex = set() if '--from-scratch' in sys.argv else expand(cur, srcs) & srcs
ex |= compile_errors(True)
while True:
    write(compress(ex, srcs))
    bad = compile_errors(False)
    print('left out %d of %d; %d more' % (len(ex), len(srcs), len(bad - ex)), flush=True)
    if not bad:
        break
    if bad <= ex:
        sys.exit('errors in files already left out: %s' % sorted(bad)[:5])
    ex |= bad
